/*
 * Binds each DialogMessage to a TextView built in code, with no layout file, so a dialog can show
 * a short list of label–value lines.
 */
package com.eldetia.InternetBar.dialog;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The list of a HeheAlertDialog: one "label value" line per DialogMessage.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.Holder> {
    private List<DialogMessage> messages;

    public DialogListAdapter(List<DialogMessage> messages) {
        this.messages = messages;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView textView = new TextView(parent.getContext());
        // setPadding takes pixels, so the 8 is not scaled for screen density.
        textView.setPadding(0, 8, 0, 8);
        return new Holder(textView);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        DialogMessage message = messages.get(position);
        // String concatenation turns a null title or message into the text "null".
        holder.textView.setText(message.getTitle() + " " + message.getMessage());
    }

    @Override
    public int getItemCount() {
        // The constructor keeps the caller's list itself, so changes to that list show only after
        // a notify call.
        return messages.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
