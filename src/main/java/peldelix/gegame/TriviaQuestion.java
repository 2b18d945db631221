/*
 * Holds one question as plain mutable fields. The six-argument constructor builds a complete
 * question in one call, while the empty constructor and the setters allow filling one field at a
 * time.
 */
package peldelix.gegame;

/**
 * One quiz question: the question text, four options and the answer, which is the text of the
 * right option.
 */
class TriviaQuestion {

    private int id;
    private String question;
    private String optA;
    private String optB;
    private String optC;
    private String optD;
    private String answer;

    TriviaQuestion() {
    }

    TriviaQuestion(String question, String optA, String optB, String optC, String optD, String answer) {
        this.question = question;
        this.optA = optA;
        this.optB = optB;
        this.optC = optC;
        this.optD = optD;
        this.answer = answer;
    }

    void setId(int id) {
        this.id = id;
    }

    String getQuestion() {
        return question;
    }

    void setQuestion(String question) {
        this.question = question;
    }

    String getOptA() {
        return optA;
    }

    void setOptA(String optA) {
        this.optA = optA;
    }

    String getOptB() {
        return optB;
    }

    void setOptB(String optB) {
        this.optB = optB;
    }

    String getOptC() {
        return optC;
    }

    void setOptC(String optC) {
        this.optC = optC;
    }

    String getOptD() {
        return optD;
    }

    void setOptD(String optD) {
        this.optD = optD;
    }

    /**
     * MainGameActivity.answer compares the clicked option's text with this value by equals, so it
     * must equal one of optA to optD exactly. RoundTest checks this for every stored question.
     */
    String getAnswer() {
        return answer;
    }

    void setAnswer(String answer) {
        this.answer = answer;
    }
}
