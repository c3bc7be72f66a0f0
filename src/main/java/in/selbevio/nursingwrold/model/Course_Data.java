/*
 * Bundles a course's ID, icon image and name as strings; the constructor is the only writer and
 * each getter returns its field unchanged.
 */
package in.selbevio.nursingwrold.model;

public class Course_Data {
    private String CourseID;
    private String CourseIconImage;
    private String CourseName;

    /**
     * Parameter order is ID, icon, name.
     */
    public Course_Data(String CourseID,
                       String CourseIconImage,
                       String CourseName

    ) {

        this.CourseID = CourseID;
        this.CourseIconImage = CourseIconImage;
        this.CourseName = CourseName;

    }

    public String getCourseID() {
        return CourseID;
    }

    public String getCourseIconImage() {
        return CourseIconImage;
    }

    public String getCourseName() {
        return CourseName;
    }
}
