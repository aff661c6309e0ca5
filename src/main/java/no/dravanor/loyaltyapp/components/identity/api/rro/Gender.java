/*
 * Holds the profile genders together with the Norwegian strings stored for them. fromName maps an
 * exact, case-sensitive "Mann" or "Kvinne" back to its constant and returns null for anything
 * else, including null.
 */
package no.dravanor.loyaltyapp.components.identity.api.rro;

public enum Gender {
    MAN("Mann"), WOMAN("Kvinne");

    public static Gender fromName(String name) {
        return MAN.getName().equals(name) ? MAN : WOMAN.getName().equals(name) ? WOMAN : null;
    }

    private final String name;

    Gender(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
