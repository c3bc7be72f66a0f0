/*
 * Carries a RID, heading and URL as strings; the constructor stores them without validation, so
 * the URL text reaches callers exactly as supplied.
 */
package in.selbevio.nursingwrold.model;

public class FreeRecData {
    private String RID;
    private String Heading;
    private String URL;


    public FreeRecData(String RID,
                   String Heading,
                   String URL

    ) {

        this.RID = RID;
        this.Heading = Heading;
        this.URL = URL;

    }

    public String getRID() {
        return RID;
    }

    public String getHeading() {
        return Heading;
    }

    public String getURL() {
        return URL;
    }
}
