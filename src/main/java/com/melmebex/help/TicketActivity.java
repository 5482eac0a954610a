package com.melmebex.help;

import androidx.fragment.app.Fragment;

import com.melmebex.SinglePaneActivity;

/**
 * The help ticket screen: shows TicketFragment, which closes it once the ticket is submitted.
 */
public class TicketActivity extends SinglePaneActivity {

    @Override
    protected Fragment onCreatePane() {
        return new TicketFragment();
    }
}
