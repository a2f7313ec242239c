package com.example.module.me.bean;

/** The user's answer to one question: its id, written content and the chosen option flags. */
public class SaveQuestionInfo {
    private String QuestionId;
    private String QuestionContent;
    private String QuestionSelect;

    public SaveQuestionInfo(String questionId, String questionContent, String questionSelect) {
        QuestionId = questionId;
        QuestionContent = questionContent;
        QuestionSelect = questionSelect;
    }

    public String getQuestionId() {
        return QuestionId;
    }

    public String getQuestionContent() {
        return QuestionContent;
    }

    public String getQuestionSelect() {
        return QuestionSelect;
    }
}
