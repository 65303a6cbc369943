/*
 * Holds one quiz question that Gson can fill from JSON, with each @SerializedName key (id, text,
 * right, opta to optd, image, pack) mapped onto a field; toString prints every field on one line.
 */
package com.fenrivan.musclecarstf;

import com.google.gson.annotations.SerializedName;

public class Question {

    @SerializedName("id")
    String questionId;

    @SerializedName("text")
    String questionText;

    @SerializedName("right")
    String rightAnswer;

    @SerializedName("opta")
    String optionA;

    @SerializedName("optb")
    String optionB;

    @SerializedName("optc")
    String optionC;

    @SerializedName("optd")
    String optionD;

    @SerializedName("image")
    String imageName;

    @SerializedName("pack")
    String packName;

    @Override
    public String toString() {
        return "Question{" + "id:'" + questionId + '\'' + ", text=" + questionText + ", right=" + rightAnswer + ", opta=" + optionA + ", optb=" + optionB + ", optc=" + optionC + ", optd=" + optionD + ", image=" + imageName + ", pack=" + packName + "}";
    }
}
