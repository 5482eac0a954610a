package com.melmebex;

/**
 * The value types of the event configuration that AppModules holds. Gson fills them from the
 * configuration's JSON keys "value" and "is_active".
 */
public class TBWebsiteModel {

    /**
     * A label that can be switched on or off (is_active 1 or 0).
     */
    public static class TextModel {
        private String value;
        /**
         * This is an int here, whereas FeatureInfo keeps is_active as a String.
         */
        private int is_active;

        /**
         * The constructor leaves is_active at 0, so a label built this way counts as off.
         */
        public TextModel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }

        public int getIs_active() {
            return is_active;
        }
    }

    /**
     * A message text.
     */
    public static class Messagemodel {
        private String value;

        public Messagemodel(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * A feature switch: is_active is "1" when it is on.
     */
    public static class FeatureInfo {
        /**
         * This is compared as text: "1" means on, not the number 1.
         */
        private String is_active;

        public String getIs_active() {
            return is_active;
        }
    }
}
