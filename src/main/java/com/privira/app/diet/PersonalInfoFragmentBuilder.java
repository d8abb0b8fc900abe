/*
 * Builder that creates the injecting PersonalInfoFragment_ subclass and gives it the arguments
 * collected by the base builder.
 */
package com.privira.app.diet;

public final class PersonalInfoFragmentBuilder extends org.androidannotations.api.builder.FragmentBuilder<PersonalInfoFragmentBuilder, PersonalInfoFragment> {
    @Override
    public PersonalInfoFragment build() {
        PersonalInfoFragment_ fragment = new PersonalInfoFragment_();
        fragment.setArguments(args);
        return fragment;
    }
}
