/*
 * Contract each search hit meets, so a result list can show a title, content and image, and open
 * the hit.
 */
package com.privira.app.entity.search;

import android.content.Context;
import android.content.Intent;

public interface SearchResult {

    CharSequence getTitle(Context context);

    CharSequence getContent(Context context);

    String getImage();

    Intent[] createIntents(Context context);

}
