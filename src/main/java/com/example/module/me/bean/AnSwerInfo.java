/*
 * Every field has both a getter and a setter, so a question can be built up piece by piece. The
 * option list holds AnswerItem entries, each with a flag and a title.
 */
package com.example.module.me.bean;

import java.util.List;

/** One question of a questionnaire, as the answer screen shows it. */
public class AnSwerInfo {
    private String QuestionId;
    private String QuestionName;
    /**
     * Kept as a plain String; nothing here checks which values it may take.
     */
    private String QuestionType;
    private List<AnswerItem> AnswerItemList;

    public String getQuestionId() {
        return QuestionId;
    }

    public void setQuestionId(String questionId) {
        QuestionId = questionId;
    }

    public String getQuestionName() {
        return QuestionName;
    }

    public void setQuestionName(String questionName) {
        QuestionName = questionName;
    }

    public String getQuestionType() {
        return QuestionType;
    }

    public void setQuestionType(String questionType) {
        QuestionType = questionType;
    }

    public List<AnswerItem> getAnswerItemList() {
        return AnswerItemList;
    }

    /**
     * Stores the given list as it is, replacing any earlier one.
     */
    public void setAnswerItemList(List<AnswerItem> answerItemList) {
        AnswerItemList = answerItemList;
    }
}
