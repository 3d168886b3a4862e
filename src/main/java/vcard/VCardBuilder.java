package vcard;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the vCard text of a contact, for the contact and MeCard codes.
 */
public class VCardBuilder {
    public String firstName;
    public String lastName;
    public String email;
    public String company;
    public String url;
    public String address;
    public String birthday;
    public List<String> phones = new ArrayList<>();

    public String build() {
        StringBuilder card = new StringBuilder("BEGIN:VCARD\nVERSION:3.0\n");
        card.append("N:").append(valueOf(lastName)).append(';').append(valueOf(firstName)).append('\n');
        card.append("FN:").append((valueOf(firstName) + " " + valueOf(lastName)).trim()).append('\n');
        for (String phone : phones) {
            line(card, "TEL", phone);
        }
        line(card, "EMAIL", email);
        line(card, "ORG", company);
        line(card, "URL", url);
        if (address != null && !address.isEmpty()) {
            line(card, "ADR", ";;" + address + ";;;;");
        }
        line(card, "BDAY", birthday);
        return card.append("END:VCARD\n").toString();
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }

    private static void line(StringBuilder card, String key, String value) {
        if (value != null && !value.isEmpty()) {
            card.append(key).append(':').append(value).append('\n');
        }
    }
}
