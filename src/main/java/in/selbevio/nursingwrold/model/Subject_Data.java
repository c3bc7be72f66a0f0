/*
 * Holds a subject's ID, course name, icon, description and RTS as five strings; only the
 * constructor writes them.
 */
package in.selbevio.nursingwrold.model;

public class Subject_Data {
    private String SubjectID;
    private String CourseName;
    private String SubjectIconImage;
    private String SubjectDescription;
    private String RTS;


    /**
     * The getters below appear in a different order from these parameters; construction must
     * follow this order, ID, course name, icon, description, RTS, because every argument is a
     * String and a swap would still compile.
     */
    public Subject_Data(String SubjectID,
                        String CourseName,
                        String SubjectIconImage,
                        String SubjectDescription,
                        String RTS
    ) {

        this.SubjectID = SubjectID;
        this.CourseName = CourseName;
        this.SubjectIconImage = SubjectIconImage;
        this.SubjectDescription = SubjectDescription;
        this.RTS = RTS;

    }

    public String getRTS() {
        return RTS;
    }

    public String getCourseName() {
        return CourseName;
    }

    public String getSubjectIconImage() {
        return SubjectIconImage;
    }

    public String getSubjectID() {
        return SubjectID;
    }

    public String getSubjectDescription() {
        return SubjectDescription;
    }
}
