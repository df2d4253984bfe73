/*
 * Static helpers that each build a themed AlertDialog, show it, then swap in a custom layout and
 * wire its text views as buttons. Every method finds its views by id in the dialog's window after
 * show(), fills in the texts, and attaches click handlers. When a listener is given, a button
 * hands the dialog to it instead of closing it, so the listener must then dismiss the dialog
 * itself. The two notification-style dialogs cast the context to an activity so they can finish
 * it, so they must be called from that kind of activity. The two nested abstract listener classes
 * carry the button callbacks.
 */
package com.ralritor.dd.ralritor.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.ralritor.dd.ralritor.R;
import com.ralritor.dd.ralritor.activity.BaseActivity;
import com.ralritor.dd.ralritor.activity.NotificationActivity;
import com.ralritor.dd.ralritor.custom.NotificationTextview;

public class HPAlertDialogUtils {

    /**
     * Title, message and both button labels come from the caller; the confirm view maps to
     * onConfirmClick and the cancel view to onCancelClick.
     */
    public static void equipmentDialog(final Context context, String title, String message, String confirm, String cancel, final DialogClickListener clickListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // show() comes before setContentView because AlertDialog installs its own content when it
        // is first shown, which would replace a layout set earlier; findViewById below then
        // searches the custom layout.
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.include_alert_dialog_equipment);
        TextView messages = (TextView) window.findViewById(R.id.equipment_dialog_message);
        TextView titles = (TextView) window.findViewById(R.id.equipment_dialog_title);
        TextView confirms = (TextView) window.findViewById(R.id.equipment_alert_dialog_tooltip_confirm);
        TextView cancels = (TextView) window.findViewById(R.id.equipment_alert_dialog_tooltip_cancel);
        messages.setText(message);
        titles.setText(title);
        confirms.setText(confirm);
        cancels.setText(cancel);
        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener the button only closes the dialog; with one, the dialog is
                // passed on and stays open until the listener dismisses it.
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onConfirmClick(alertDialog);
            }
        });

        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onCancelClick(alertDialog);
            }
        });
    }

    /**
     * One-button notice: the ok view only dismisses and reports nothing back to the caller.
     */
    public static void companyDialog(final Context context, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.include_company_dialog);
        TextView msg = (TextView) window.findViewById(R.id.dialog_company_content);
        TextView ok = (TextView) window.findViewById(R.id.dialog_company_ok);
        msg.setText(message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Same one-button notice as companyDialog, using the card layout and its ids.
     */
    public static void cardDialog(final Context context, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.include_card_dialog);
        TextView msg = (TextView) window.findViewById(R.id.dialog_card_content);
        TextView ok = (TextView) window.findViewById(R.id.dialog_card_ok);
        msg.setText(message);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });

    }

    /**
     * Overload with a listener and a different layout: the wait view goes to onConfirmClick and
     * the forget view to onCancelClick, and with a null listener both only dismiss.
     */
    public static void cardDialog(final Context context, String message,final DialogClickListener clickListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.card_dialog);
        TextView msg = (TextView) window.findViewById(R.id.dialog_card_content);
        TextView waits = (TextView) window.findViewById(R.id.dialog_card_wait);
        TextView forgets = (TextView) window.findViewById(R.id.dialog_card_forget);
        msg.setText(message);
        waits.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onConfirmClick(alertDialog);
            }
        });
        forgets.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onCancelClick(alertDialog);
            }
        });

    }

    /**
     * Same button wiring as equipmentDialog but with no title and no custom labels; its layout
     * reuses the equipment button ids, so those ids must exist in include_dialog_station.
     */
    public static void stationDialog(final Context context, String message, final DialogClickListener clickListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.include_dialog_station);
        TextView messages = (TextView) window.findViewById(R.id.station_dialog_message);
        TextView confirms = (TextView) window.findViewById(R.id.equipment_alert_dialog_tooltip_confirm);
        TextView cancels = (TextView) window.findViewById(R.id.equipment_alert_dialog_tooltip_cancel);
        messages.setText(message);
        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onConfirmClick(alertDialog);
            }
        });

        cancels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onCancelClick(alertDialog);
            }
        });
    }

    /**
     * The context must be a NotificationActivity, or the casts below throw ClassCastException;
     * closing the dialog in any way finishes that activity through the dismiss listener.
     */
    public static void notificationDialog(final Context context, String title, final NotificationClickListener clickListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.include_notification);
        TextView titles = (NotificationTextview) window.findViewById(R.id.notifiy_dialog_title);
        TextView confirms = (TextView) window.findViewById(R.id.notifiy_alert_dialog_tooltip_confirm);
        titles.setText(title);
        // Checked right after show(); the activity is finished at once only if the dialog did not
        // come up.
        if (!alertDialog.isShowing()) {
            ((NotificationActivity) (context)).finish();
        }

        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The single button reports through onCancelClick; a listener that does not
                // dismiss leaves both the dialog and the activity open.
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onCancelClick(alertDialog);
            }
        });
        // Any dismissal, whether from the button, from a listener or from cancelling the dialog,
        // finishes the activity.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                ((NotificationActivity) (context)).finish();
            }
        });
    }

    /**
     * Same layout and button as notificationDialog, but the context only needs to be a
     * BaseActivity and there is no dismiss listener, so closing the dialog leaves the activity
     * running.
     */
    public static void locationGPSDialog(final Context context, String title, final NotificationClickListener clickListener) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context, R.style.dialog).create();
        alertDialog.show();
        Window window = alertDialog.getWindow();
        window.setContentView(R.layout.include_notification);
        TextView titles = (NotificationTextview) window.findViewById(R.id.notifiy_dialog_title);
        TextView confirms = (TextView) window.findViewById(R.id.notifiy_alert_dialog_tooltip_confirm);
        titles.setText(title);
        if (!alertDialog.isShowing()) {
            ((BaseActivity) (context)).finish();
        }
        confirms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener == null) {
                    alertDialog.dismiss();
                } else clickListener.onCancelClick(alertDialog);
            }
        });
    }

    /**
     * Single-button callback used by the two notification-style dialogs.
     */
    public abstract static class NotificationClickListener {
        public abstract void onCancelClick(AlertDialog dialog);
    }

    /**
     * Two-button callback; implementations receive the dialog and must dismiss it themselves.
     */
    public abstract static class DialogClickListener {
        public abstract void onCancelClick(AlertDialog dialog);

        public abstract void onConfirmClick(AlertDialog dialog);
    }
}
