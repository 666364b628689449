/*
 * Question and answers text, with id -1 until a value is assigned.
 */
package com.tellarix.mimi.bean;

public class QuestionInfo {
    public int id = -1;
    public String question;
    public String answers;
}
