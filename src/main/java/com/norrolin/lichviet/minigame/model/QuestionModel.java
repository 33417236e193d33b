/*
 * Holds a multiple-choice question with four answer texts (A to D), the correct answer as a
 * string, an attachment, a category id, content, a title and an id. Most fields have setters so
 * callers can fill in or change a question, but categoryId, content and title have only getters.
 * It is the element type of DataRequestGetTurn's question list.
 */
package com.norrolin.lichviet.minigame.model;

public class QuestionModel {
    private String answerA;
    private String answerB;
    private String answerC;
    private String answerD;
    private String attachFile;
    /**
     * A plain int, so it reads 0 when never set.
     */
    private int categoryId;
    private String content;
    /**
     * Kept as free text; nothing in this class ties it to one of the four answer fields.
     */
    private String correctAnswer;
    private String id;
    private String question;
    private String title;

    public String getAnswerA() {
        return answerA;
    }

    public void setAnswerA(String answerA) {
        this.answerA = answerA;
    }

    public String getAnswerB() {
        return answerB;
    }

    public void setAnswerB(String answerB) {
        this.answerB = answerB;
    }

    public String getAnswerC() {
        return answerC;
    }

    public void setAnswerC(String answerC) {
        this.answerC = answerC;
    }

    public String getAnswerD() {
        return answerD;
    }

    public void setAnswerD(String answerD) {
        this.answerD = answerD;
    }

    public String getAttachFile() {
        return attachFile;
    }

    public void setAttachFile(String attachFile) {
        this.attachFile = attachFile;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public String getContent() {
        return content;
    }

    public String getCorrectAnswer() {
        return correctAnswer;
    }

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTitle() {
        return title;
    }
}
