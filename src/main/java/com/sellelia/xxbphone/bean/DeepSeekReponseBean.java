/*
 * Gson model that reads only the answer text and reasoning text of each choice; other fields of
 * the response are dropped during parsing.
 */
package com.sellelia.xxbphone.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of DeepSeek chat/completions.
 */
public class DeepSeekReponseBean {
    /**
     * Null when the reply has no choices key, so reading the first choice needs a null check
     * first.
     */
    private List<ChoicesDTO> choices;

    public List<ChoicesDTO> getChoices() {
        return choices;
    }

    public static class ChoicesDTO {
        private MessageDTO message;

        public MessageDTO getMessage() {
            return message;
        }

        public static class MessageDTO {
            private String content;
            /**
             * The model's reasoning, sent by deepseek-reasoner before the answer.
             */
            @SerializedName("reasoning_content")
            private String reasoningContent;

            public String getContent() {
                return content;
            }

            public String getReasoningContent() {
                return reasoningContent;
            }
        }
    }
}
