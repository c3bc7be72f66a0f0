/*
 * Holds a session name, ID, exam name and URL as strings, set once in the constructor and read
 * through getters.
 */
package in.selbevio.nursingwrold.model;

public class SyallbusData {
    private String SessionName;
    private String  ID;
    private String ExamName;
    private String URL;



    /**
     * ID is the second argument, after SessionName, not the first; since all four are Strings, a
     * swap still compiles.
     */
    public SyallbusData(String SessionName,
                        String  ID,
                        String ExamName,
                        String URL
    ) {

        this.SessionName = SessionName;
        this.ID = ID;
        this.ExamName = ExamName;
        this.URL = URL;

    }

    public String getSessionName() {
        return SessionName;
    }

    public String getID() {
        return ID;
    }

    public String getExamName() {
        return ExamName;
    }

    public String getURL() {
        return URL;
    }
}
