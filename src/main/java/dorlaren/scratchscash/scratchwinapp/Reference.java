/*
 * Wraps one string value; create is the only way to set it, and nothing in this class reads it
 * back.
 */
package dorlaren.scratchscash.scratchwinapp;

public class Reference {

    private String value;

    public Reference() {
    }

    public static Reference create(String value) {
        Reference reference = new Reference();
        reference.value=value;
        return reference;
    }

}
