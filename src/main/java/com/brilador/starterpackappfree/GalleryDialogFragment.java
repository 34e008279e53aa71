package com.brilador.starterpackappfree;

import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * Untitled full-screen dialog that asks where a slot's image comes from. Each button hands the
 * choice to the host through DialogCallback and closes the dialog.
 */
public class GalleryDialogFragment extends DialogFragment implements View.OnClickListener {

    private long lastClickTime = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_gallery, container, false);

        Button buttonGallery = (Button) view.findViewById(R.id.button_gallery_dialoggallery);
        Button buttonCamera = (Button) view.findViewById(R.id.button_camera_dialoggallery);

        Typeface roboto_bold = Typeface.createFromAsset(getActivity().getAssets(), "font_roboto_bold.ttf");

        buttonGallery.setTypeface(roboto_bold);
        buttonCamera.setTypeface(roboto_bold);

        buttonGallery.setOnClickListener(this);
        buttonCamera.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // A tap within 1000 ms of the last accepted tap on either button is ignored.
        if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
            return;
        }
        lastClickTime = SystemClock.elapsedRealtime();
        if (view.getId() == R.id.button_gallery_dialoggallery) {
            ((DialogCallback) getActivity()).onPickFromGallery();
        } else {
            ((DialogCallback) getActivity()).onCaptureImage();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //Request no custom title for the dialog
        setStyle(STYLE_NO_TITLE, R.style.dialog_gallery);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            getDialog().getWindow().setGravity(Gravity.CENTER);
            getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
