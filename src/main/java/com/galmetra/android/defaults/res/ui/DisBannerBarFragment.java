/*
 * Builds one banner page as a bare ImageView. The factory puts the title, image path and link into
 * the fragment's arguments, and onCreateView reads them back to load the image with Picasso. A tap
 * opens the link in AppWebViewActivity under that title. Of the six factory parameters, only those
 * three go into the arguments.
 */
package com.galmetra.android.defaults.res.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.galmetra.android.defaults.app.business.base.AppWebViewActivity;
import com.galmetra.android.mc.character.StringUtils;
import com.squareup.picasso.Picasso;

/**
 * One banner of the resource home page: its image, which opens its link.
 */
public class DisBannerBarFragment extends Fragment {
	/**
	 * Argument keys; the same constants write the bundle in newInstance and read it in
	 * onCreateView, so the two sides stay matched.
	 */
	private static final String LINK_TITLE = "linkTitle";
	private static final String IMAGE_PATH = "imagePath";
	private static final String LINK_URL = "linkUrl";

	public static DisBannerBarFragment newInstance(String sourceType, String linkTitle, String imagePath,
			String resourceId, String linkUrl, String popularizeId) {
		DisBannerBarFragment fragment = new DisBannerBarFragment();
		Bundle args = new Bundle();
		args.putString(LINK_TITLE, linkTitle);
		args.putString(IMAGE_PATH, imagePath);
		args.putString(LINK_URL, linkUrl);
		// Arguments rather than fields, so the values survive when the system recreates the
		// fragment through its no-argument constructor.
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Final so the click listener can read the same bundle later; a fragment built without
		// newInstance has no arguments, and the reads below would throw.
		final Bundle args = getArguments();
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		// A null or blank path skips loading, leaving an empty view that still opens the link on a
		// tap.
		if (StringUtils.isNotBlank(args.getString(IMAGE_PATH))) {
			Picasso.with(getContext()).load(args.getString(IMAGE_PATH)).into(imageView);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getContext(), AppWebViewActivity.class);
				// The same extra keys that MobileAppUtil.openDefaultApp uses for this activity; a
				// missing link is passed on as null.
				intent.putExtra("title", args.getString(LINK_TITLE));
				intent.putExtra("url", args.getString(LINK_URL));
				startActivity(intent);
			}
		});
		return imageView;
	}
}
