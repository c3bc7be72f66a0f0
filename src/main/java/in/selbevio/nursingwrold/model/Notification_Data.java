/*
 * Holds a notification's title, description and RTS as strings, which the constructor stores
 * without checks and the getters return unchanged.
 */
package in.selbevio.nursingwrold.model;

public class Notification_Data {
    private String Title;
    private String Descri;
    private String RTS;


    public Notification_Data(String Title, String Descri, String RTS) {
        this.Title = Title;
        this.Descri = Descri;
        this.RTS = RTS;

    }

    public String getTitle() {
        return Title;
    }

    public String getDescri() {
        return Descri;
    }

    public String getRTS() {
        return RTS;
    }
}
