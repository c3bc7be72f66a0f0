/*
 * Holds a title, description and image URL as three strings and, unlike most sibling models, has
 * no ID field; values are set only in the constructor.
 */
package in.selbevio.nursingwrold.model;

public class MnemonicData {

    private String Title;
    private String Descri;
    private String ImageURl;


    public MnemonicData(String Title,
                   String Descri,
                   String ImageURl

    ) {

        this.Title = Title;
        this.Descri = Descri;
        this.ImageURl = ImageURl;

    }

    public String getTitle() {
        return Title;
    }

    public String getDescri() {
        return Descri;
    }

    public String getImageURl() {
        return ImageURl;
    }
}
