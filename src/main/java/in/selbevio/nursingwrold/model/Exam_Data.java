/*
 * Holds one exam's five text values, which the constructor sets and the getters read back.
 */
package in.selbevio.nursingwrold.model;

public class Exam_Data {
    private String  ExamID;
    private String ExamName;
    private String ExamIconImage;
    private String  ExamDescription;
    private String isExamFree;

    public Exam_Data(String ExamID,String ExamName,String ExamIconImage,String ExamDescription, String isExamFree) {
        this.ExamID = ExamID;
        this.ExamName = ExamName;
        this.ExamIconImage = ExamIconImage;
        this.ExamDescription = ExamDescription;
        this.isExamFree = isExamFree;
    }

    public String getExamID() {
        return ExamID;
    }

    public String getExamName() {
        return ExamName;
    }

    public String getExamIconImage() {
        return ExamIconImage;
    }

    public String getExamDescription() {
        return ExamDescription;
    }
    /**
     * isExamFree is kept as a String, not a boolean, so callers must compare its text themselves;
     * this class neither parses nor checks it.
     */
    public String getisExamFree() {
        return isExamFree;
    }
}
