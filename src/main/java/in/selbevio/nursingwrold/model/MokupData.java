/*
 * Pairs an exam ID and icon with course and subject names, all as strings set once in the
 * constructor.
 */
package in.selbevio.nursingwrold.model;

public class MokupData {
    private String ExamID;
    private String CourseName;
    private String ExamIconImage;
    private String SubjectName;

    /**
     * ExamIconImage is the third argument and SubjectName the fourth; all four are Strings, so a
     * wrong order still compiles.
     */
    public MokupData(String ExamID,String CourseName,String ExamIconImage,String SubjectName) {
        this.ExamID = ExamID;
        this.CourseName = CourseName;
        this.ExamIconImage = ExamIconImage;
        this.SubjectName = SubjectName;
    }

    public String getExamID() {
        return ExamID;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getExamIconImage() {
        return ExamIconImage;
    }

    public String getSubjectName() {
        return SubjectName;
    }
}
