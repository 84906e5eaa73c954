/*
 * A plain data holder for a lesson category, with one getter and one setter for each field and no
 * other logic. The progress flags are ints rather than booleans.
 */
package com.norrinia.conversation.data.model;

/**
 * One lesson category: its Chinese word, its meaning in the app language and the learner's
 * progress flags (1 when done, 0 otherwise).
 */
public class Category {

    private int id;
    private int level;
    private String word;
    private String mean;
    /**
     * Each of the four flags is independent of the others. Their setters store any int they are
     * given, so a value other than 0 or 1 is kept as passed, and each flag reads 0 until it is
     * set.
     */
    private int isRead;
    private int isLearn;
    private int isPractice;
    private int isTest;

    public int getId() {
        return id;
    }

    public int getLevel() {
        return level;
    }

    public String getWord() {
        return word;
    }

    public String getMean() {
        return mean;
    }

    public int getIsRead() {
        return isRead;
    }

    public int getIsLearn() {
        return isLearn;
    }

    public int getIsPractice() {
        return isPractice;
    }

    public int getIsTest() {
        return isTest;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public void setMean(String mean) {
        this.mean = mean;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setIsLearn(int isLearn) {
        this.isLearn = isLearn;
    }

    public void setIsPractice(int isPractice) {
        this.isPractice = isPractice;
    }

    public void setIsTest(int isTest) {
        this.isTest = isTest;
    }
}
