/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** Settings of the IFC writer. */
public class IFC_WriterParameters extends Base_WriterParameters {
    private Base_UTF16String organization = new Base_UTF16String("");
    private Base_UTF16String author = new Base_UTF16String("");

    public void SetOrganization(Base_UTF16String organization) {
        this.organization = organization;
    }

    public void SetAuthor(Base_UTF16String author) {
        this.author = author;
    }

    @Override
    void describe(StringBuilder out) {
        super.describe(out);
        out.append("organization ").append(organization).append('\n').append("author ").append(author).append('\n');
    }
}
