/*
 * Holds the built-in question bank as parallel static arrays indexed by bank number 0–49: text in
 * questions, the answer string in answers, four option labels per question in options and a
 * picture in questionImages. A round walks the bank through questionOrder, which maps the n-th
 * question shown to a bank number, and the right button is the one whose label equals the answer.
 * Fixed image tables supply the strike and result pictures, and a second set of arrays, unset
 * until a question file fills them, carries questions loaded in JSON mode. None of the fields is
 * final, so any class in the package can reorder or replace them.
 */
package com.fenrivan.musclecarstf;

/**
 * The quiz's questions and pictures. Question i has the answer answers[i] and the options
 * options[4i] to options[4i+3]; a True/False question has "True" and "False" as options B and C.
 */
public class QuizData {

    /**
     * Entries 0–24 are questions with four choices and 25–49 are statements judged True or False.
     * Adding or removing one means changing answers, options, questionImages and questionOrder at
     * the same index, or the arrays fall out of step.
     */
    static String[] questions = {
            "Which car is widely called the first muscle car of the 1960s, launched in 1964?",
            "Which company builds the Camaro?",
            "In which year did the Ford Mustang go on sale?",
            "Which car was named after a cartoon bird?",
            "What does \"Hemi\" refer to in a Chrysler engine?",
            "Which car was the General Lee in The Dukes of Hazzard?",
            "Which car did Steve McQueen's character drive in the film Bullitt?",
            "Which car shared its platform with the first Pontiac Firebird?",
            "Which brand built the 442?",
            "Which brand built the GSX?",
            "Which company built the Javelin?",
            "The Plymouth Superbird was a version of which car?",
            "Which Dodge had a tall rear wing and a pointed nose for NASCAR in 1969?",
            "The Shelby GT350 was based on which car?",
            "What was the displacement of the LS6 engine in the 1970 Chevelle SS, in cubic inches?",
            "The Judge was a package on which car?",
            "Which Ford carried the Boss 429 engine?",
            "What does SS stand for on a Chevrolet?",
            "What does R/T stand for on a Dodge?",
            "Which Mercury was the upscale sibling of the Mustang?",
            "Which brand launched the Challenger for 1970?",
            "Which car shared the E-body with the 1970 Dodge Challenger?",
            "Don Yenko's dealership tuned cars of which brand?",
            "The Cobra Jet engine came from which maker?",
            "Which car was nicknamed the Goat?",
            "The Chevrolet Camaro was introduced for the 1967 model year.",
            "The Plymouth Road Runner had a horn that went \"beep beep\".",
            "The Dodge Charger Daytona was built to race in Formula One.",
            "The Pontiac GTO began as an option package on the Tempest.",
            "The Ford Mustang's emblem shows a galloping horse.",
            "AMC stands for American Motors Corporation.",
            "The Oldsmobile 442 was built by Ford.",
            "The 426 Hemi engine was nicknamed the Elephant.",
            "The Shelby GT500 was based on the Chevrolet Camaro.",
            "The Chevrolet Chevelle was a full-size car.",
            "The 1970 Plymouth Superbird had a large rear wing.",
            "The Dodge Super Bee's emblem shows a bee.",
            "A muscle car pairs a big V8 engine with a mid-size body.",
            "The Buick GNX was built in 1987.",
            "The Ford Torino was a compact car.",
            "The Pontiac Firebird Trans Am was named after a racing series.",
            "The Chevrolet Nova SS was offered with a V8 engine.",
            "Cuda is short for Barracuda.",
            "The Plymouth Duster was a Ford model.",
            "The Chevrolet 409 engine inspired a Beach Boys song.",
            "The Dodge Challenger uses the same body as the Ford Mustang.",
            "Carroll Shelby built the Cobra sports car.",
            "The 1969 Camaro ZL1 had an all-aluminum 427 engine.",
            "The Mercury Cougar was built by Chrysler.",
            "The Pontiac GTO was built by General Motors."
    };

    /**
     * Each answer is compared with the option labels as an exact, case-sensitive string, so it
     * must equal one of its question's four options word for word: answers[11], Road Runner,
     * equals options[47], which makes D the right button for question 11. Entries 25–49 are
     * exactly True or False, which is how the tests tell a statement from a four-choice question.
     */
    static String[] answers = {
            "Pontiac GTO", "Chevrolet", "1964", "Plymouth Road Runner", "Hemispherical chambers",
            "Dodge Charger", "Ford Mustang", "Chevrolet Camaro", "Oldsmobile", "Buick",
            "AMC", "Road Runner", "Charger Daytona", "Ford Mustang", "454",
            "Pontiac GTO", "Mustang", "Super Sport", "Road/Track", "Cougar",
            "Dodge", "Plymouth Barracuda", "Chevrolet", "Ford", "Pontiac GTO",
            "True", "True", "False", "True", "True",
            "True", "False", "True", "False", "False",
            "True", "True", "True", "True", "False",
            "True", "True", "True", "False", "True",
            "False", "True", "True", "False", "True"
    };

    /**
     * There are 200 labels, four per question in A–D order to match the option buttons; question
     * i's labels start at 4 × i, so question 2's years sit at 8–11. For the statements from 25 on,
     * each group is blank, True, False, blank, and the round hides A and D.
     */
    static String[] options = {
            "Pontiac GTO", "Ford Mustang", "Dodge Charger", "Chevrolet Camaro",
            "Ford", "Chevrolet", "Dodge", "Plymouth",
            "1962", "1964", "1967", "1970",
            "Plymouth Road Runner", "Dodge Super Bee", "Ford Torino", "AMC Javelin",
            "Hemispherical chambers", "Half-size pistons", "High-energy ignition", "Heavy-duty manifold",
            "Dodge Charger", "Dodge Challenger", "Dodge Coronet", "Dodge Dart",
            "Dodge Charger", "Ford Mustang", "Chevrolet Chevelle", "Pontiac Firebird",
            "Chevrolet Nova", "Chevrolet Camaro", "Buick Skylark", "Oldsmobile Cutlass",
            "Buick", "Pontiac", "Oldsmobile", "Mercury",
            "Chevrolet", "Ford", "Buick", "AMC",
            "Ford", "Chrysler", "Studebaker", "AMC",
            "Barracuda", "Fury", "Duster", "Road Runner",
            "Coronet R/T", "Charger Daytona", "Dart Swinger", "Polara",
            "Ford Falcon", "Ford Fairlane", "Mercury Cougar", "Ford Mustang",
            "396", "427", "454", "502",
            "Buick Skylark", "Pontiac GTO", "Dodge Dart", "Ford Torino",
            "Thunderbird", "Galaxie", "Mustang", "Falcon",
            "Super Sport", "Special Series", "Speed Street", "Sport Special",
            "Race/Tuned", "Rear/Turbo", "Road/Track", "Rally/Touring",
            "Comet", "Cougar", "Cyclone", "Marauder",
            "Plymouth", "Chevrolet", "Pontiac", "Dodge",
            "Plymouth Valiant", "Dodge Dart", "Chrysler 300", "Plymouth Barracuda",
            "Ford", "Dodge", "Chevrolet", "Pontiac",
            "Chrysler", "Ford", "GM", "AMC",
            "Chevrolet Nova", "Ford Torino", "Dodge Dart", "Pontiac GTO",
            "", "True", "False", "", "", "True", "False", "", "", "True", "False", "", "", "True", "False", "",
            "", "True", "False", "", "", "True", "False", "", "", "True", "False", "", "", "True", "False", "",
            "", "True", "False", "", "", "True", "False", "", "", "True", "False", "", "", "True", "False", "",
            "", "True", "False", "", "", "True", "False", "", "", "True", "False", "", "", "True", "False", "",
            "", "True", "False", "", "", "True", "False", "", "", "True", "False", "", "", "True", "False", "",
            "", "True", "False", "", "", "True", "False", "", "", "True", "False", "", "", "True", "False", "",
            "", "True", "False", ""
    };

    /** The order in which a round serves the questions; QuizActivity shuffles it each round. */
    static int[] questionOrder = {
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24,
            25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49
    };

    /**
     * Ten pictures repeat in order, so question i shows car(i mod 10): question 27 gets car7. The
     * round looks the picture up by bank number, not by position in the round.
     */
    static int[] questionImages = {
            R.drawable.car0, R.drawable.car1, R.drawable.car2, R.drawable.car3, R.drawable.car4,
            R.drawable.car5, R.drawable.car6, R.drawable.car7, R.drawable.car8, R.drawable.car9,
            R.drawable.car0, R.drawable.car1, R.drawable.car2, R.drawable.car3, R.drawable.car4,
            R.drawable.car5, R.drawable.car6, R.drawable.car7, R.drawable.car8, R.drawable.car9,
            R.drawable.car0, R.drawable.car1, R.drawable.car2, R.drawable.car3, R.drawable.car4,
            R.drawable.car5, R.drawable.car6, R.drawable.car7, R.drawable.car8, R.drawable.car9,
            R.drawable.car0, R.drawable.car1, R.drawable.car2, R.drawable.car3, R.drawable.car4,
            R.drawable.car5, R.drawable.car6, R.drawable.car7, R.drawable.car8, R.drawable.car9,
            R.drawable.car0, R.drawable.car1, R.drawable.car2, R.drawable.car3, R.drawable.car4,
            R.drawable.car5, R.drawable.car6, R.drawable.car7, R.drawable.car8, R.drawable.car9
    };

    /** By wheel number. */
    static int[] categoryImages = {R.drawable.category0};

    /** [2] a used strike, [3] an empty strike slot. */
    static int[] strikeImages = {R.drawable.strikeused, R.drawable.strikeempty, R.drawable.strikeused, R.drawable.strikeempty};

    /** [0] the actor for a good result, [1] for three strikes, [2] a used strike, [3] an empty strike slot. */
    static int[] resultImages = {R.drawable.actorgood, R.drawable.actorsad, R.drawable.strikeused, R.drawable.strikeempty};

    // Filled from a question file in JSON mode.
    static int[] qIndex;
    /**
     * Like qIndex, these have no initializer and stay null until a question file fills them, so
     * reading one earlier throws NullPointerException.
     */
    static String[] questionTXT;
    static String[] optA;
    static String[] optB;
    static String[] optC;
    static String[] optD;
    static String[] rightAnswer;
    static String[] imageFileName;
}
