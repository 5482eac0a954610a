package com.melmebex.surveys;

import com.melmebex.BaseFragment;

/**
 * A survey. Its callers say which kind under EXTRA_SURVEY_TYPE.
 */
public class SurveyFragment extends BaseFragment {

    /**
     * Callers put a SURVEY_TYPE such as EVENT_SURVEY under this key.
     */
    public static final String EXTRA_SURVEY_TYPE = "EXTRA_SURVEY_TYPE";

    public enum SURVEY_TYPE {
        EVENT_SURVEY
    }
}
