/*
 * Carries one public messageId string and has no other members.
 */
package com.telrenia.store.Models.AnalyticsModels;

public class TrackerModelResponse {
    public String messageId;
}
