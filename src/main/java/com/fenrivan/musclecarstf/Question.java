package com.fenrivan.musclecarstf;

import d.a.d.v.c_2;

public class Question {

    @c_2("id")
    String questionId;

    @c_2("text")
    String questionText;

    @c_2("right")
    String rightAnswer;

    @c_2("opta")
    String optionA;

    @c_2("optb")
    String optionB;

    @c_2("optc")
    String optionC;

    @c_2("optd")
    String optionD;

    @c_2("image")
    String imageName;

    @c_2("pack")
    String packName;

    @Override
    public String toString() {
        // Null fields print as "null"; the concatenation never throws on them.
        return "Question{" + "id:'" + questionId + '\'' + ", text=" + questionText + ", right=" + rightAnswer + ", opta=" + optionA + ", optb=" + optionB + ", optc=" + optionC + ", optd=" + optionD + ", image=" + imageName + ", pack=" + packName + "}";
    }
}
