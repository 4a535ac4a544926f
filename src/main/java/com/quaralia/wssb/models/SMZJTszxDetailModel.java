/*
 * Question, answer, their two dates and an answered flag, all as strings.
 */
package com.quaralia.wssb.models;

public class SMZJTszxDetailModel {

	public String ISANSWER;
	public String QUESTION;
	public String ASKDATE;
	public String ANSWER;
	public String ANSWERDATE;

}
