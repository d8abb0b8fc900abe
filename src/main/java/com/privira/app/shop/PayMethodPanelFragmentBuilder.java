package com.privira.app.shop;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PayMethodPanelFragmentBuilder extends FragmentBuilder<PayMethodPanelFragmentBuilder, PayMethodPanelFragment> {}
