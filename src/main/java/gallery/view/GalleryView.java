package gallery.view;

import android.view.View;
import android.widget.FrameLayout;

import com.norbelia.total.image.gallery.entity.ScanEntity;

import java.util.ArrayList;

/**
 * Main design for the gallery view.
 */
public interface GalleryView {
    void show();

    void hide();

    void onDismiss();

    void onItemsLoaded(ArrayList<ScanEntity> items);

    interface GalleryItemListener {

        /**
         * This method is called when a user clicks an item.
         *
         * @param view     root-view of the item.
         * @param position position in the list of the item.
         * @param item     item object.
         */
        void onItemClick(View view, int position, ScanEntity item);

        /**
         * This method is called when binding the item.
         *
         * @param item      item object.
         * @param container container to hold the thumbnail.
         */
        void bindItem(ScanEntity item, FrameLayout container);

    }

    abstract class GalleryViewUtil {
        public static void attach(GalleryView galleryView) {

        }
    }


}
