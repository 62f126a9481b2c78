/*
 * Request body carrying a feedback type and its text on top of BaseInput fields.
 */
package com.elnorio.luyinji.net.input;

public class FeedbackInput extends BaseInput{
    public String type;// 问题反馈的类型
    public String content;// 问题反馈的内容
}
