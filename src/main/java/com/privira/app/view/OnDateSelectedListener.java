/*
 * Callback that receives a DateSelection when a calendar date is picked.
 */
package com.privira.app.view;

interface OnDateSelectedListener {

    void onDateSelected(DateSelection selection);
}
