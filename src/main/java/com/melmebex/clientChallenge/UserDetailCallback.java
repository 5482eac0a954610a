package com.melmebex.clientChallenge;

/**
 * Told when ChallengeScoreboardDialog closes, whatever closed it.
 */
public interface UserDetailCallback {
    /**
     * This is called on every close, signed up or not, and carries no outcome.
     */
    void onComplete();
}
