/*
 * Click listener for an InformationZoneView that calls the view's method a with one of two triples
 * of its fields. Type 0 passes e, b and c; every other type passes i, f and g. The zone is read on
 * each click, so the call uses the fields' current values.
 */
package app.challenge.ui;

import android.view.View;

import com.stripe.android.stripe3ds2.views.InformationZoneView;

public final class InformationZoneClickListener implements View.OnClickListener {
    // Selects which section of the zone is toggled.
    public final int type;

    public final InformationZoneView zone;

    public InformationZoneClickListener(InformationZoneView informationZoneView, int i) {
        this.type = i;
        this.zone = informationZoneView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                InformationZoneView informationZoneView = this.zone;
                informationZoneView.a(informationZoneView.e, informationZoneView.b, informationZoneView.c);
                break;
            // Any type other than 0, such as 1 or 5, takes this branch.
            default:
                InformationZoneView informationZoneView2 = this.zone;
                informationZoneView2.a(informationZoneView2.i, informationZoneView2.f, informationZoneView2.g);
                break;
        }
    }
}
