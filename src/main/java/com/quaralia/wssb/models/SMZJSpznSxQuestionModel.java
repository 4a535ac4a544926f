/*
 * A question and its answer as two plain strings.
 */
package com.quaralia.wssb.models;

public class SMZJSpznSxQuestionModel {
	public String Question;
	public String Answer;
}
