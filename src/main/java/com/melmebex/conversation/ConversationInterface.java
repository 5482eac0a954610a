package com.melmebex.conversation;

/**
 * Implemented by the phone host of ConversationWebFragment, which shows the page's title and sync
 * state itself (on tablets the fragment shows them in its own header).
 */
public interface ConversationInterface {

    /**
     * "0" when a page starts loading; from the page, "2" for the red sync icon, "1" for the normal
     * one, anything else to hide it. The page's calls come on its own thread.
     */
    void setSyncIcon(String state);

    /**
     * The phone host shows this as the activity title.
     */
    void setConversationTitle(String title);
}
