package com.rennolin.games.adboost.model;

/**
 * The layout template chosen in the config for an ad type, e.g. "b1" or "n1".
 */
public class ConditionStyle {
    private final String templateNumber;

    /**
     * Package-private: only the model package makes styles.
     */
    ConditionStyle(String templateNumber) {
        this.templateNumber = templateNumber;
    }

    public String getTemplateNumber() {
        return templateNumber;
    }
}
