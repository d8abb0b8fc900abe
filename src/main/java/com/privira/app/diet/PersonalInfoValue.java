/*
 * Serializable holder for the chosen height, weight and birth year as display strings, each null
 * until its ruler reports; toString prints all three.
 */
package com.privira.app.diet;

import java.io.Serializable;

public final class PersonalInfoValue implements Serializable {
    public String height;
    public String weight;
    public String birth;

    @Override
    public final String toString() {
        return "VALUE{" + "height='" + height + '\'' + ", weight='" + weight + '\'' + ", birth='" + birth + '\'' + '}';
    }
}
