/*
 * Builds a two-option action sheet for picking an invoice image, either by taking a photo or by
 * choosing from the gallery, and shows it right away. buildDialog fills the dialog's container
 * with one button per option and then a cancel button, each styled from the dialog's config. A
 * click listener then turns the chosen position into a camera or content-picker launch on
 * MainActivity, with request codes 201 and 200. The context must be a MainActivity, because both
 * launches and the camera's output Uri go through that cast.
 */
package app.storage

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.drawable.StateListDrawable
import android.os.Environment
import android.provider.MediaStore
import android.text.TextPaint
import android.util.TypedValue
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import app.common.AttrIds
import app.invoice.dialog.ActionSheetDialog
import com.velvora.invoice.manager.R
import com.rallarex.ui.main.MainActivity

class ActionSheetBuilder(var context: Context) {

    /**
     * Sets up items, buttons, the listener and cancelability, then shows the dialog once if
     * needsShow is set. It returns the dialog, which may already be visible.
     */
    fun buildDialog(): ActionSheetDialog {
        val actionSheetDialog = ActionSheetDialog(context)
        val config = actionSheetDialog.config!!
        actionSheetDialog.setCancelText(context.getString(R.string.cancel))
        var sheetItems = listOf(
            context.getString(R.string.takePic),
            context.getString(R.string.album)
        )
        actionSheetDialog.setItems(sheetItems)
        if (sheetItems.isNotEmpty()) {
            val len = sheetItems.size
            for (i in 0 until len) {
                val btn = Button(actionSheetDialog.mContext)
                // Item buttons get ids counting up from 101, so the two options here are 101 and
                // 102. These never clash with the cancel button's id of 100.
                btn.id = 100 + i + 1
                btn.setOnClickListener(actionSheetDialog)
                // Picks a background by position: one item uses the single background, and two
                // items use first then last. With more than two, the first and last keep their own
                // backgrounds and every other item uses the middle one.
                val dd = if (sheetItems.toTypedArray().size == 1) {
                    config.singleItemBackground
                } else if (sheetItems.toTypedArray().size == 2) {
                    when (i) {
                        0 -> config.firstItemBackground
                        1 -> config.lastItemBackground
                        else -> null
                    }

                } else if (sheetItems.toTypedArray().size > 2) {

                    when (i) {
                        0 -> {
                            config.firstItemBackground

                        }

                        sheetItems.toTypedArray().size - 1 -> {
                            config.lastItemBackground
                        }

                        else -> {
                            // Replace the state-list default with the themed middle item background
                            if (config.middleItemBackground is StateListDrawable) {
                                // Reads the themed actionSheetStyle attributes and stores the
                                // drawable at index 7 as the new middle background. Because the
                                // value is written back to config, later middle items skip this
                                // lookup, since the replaced value is no longer a
                                // StateListDrawable.
                                val array = config.mContext.theme.obtainStyledAttributes(null, AttrIds.attrIds, R.attr.actionSheetStyle, 0)
                                config.middleItemBackground = array.getDrawable(7)!!
                                // The TypedArray must be recycled once the drawable has been read.
                                array.recycle()
                            }
                            config.middleItemBackground
                        }
                    }

                } else {
                    null
                }
                btn.setBackgroundDrawable(
                    dd
                )
                btn.text = sheetItems[i]
                btn.setTextColor(config.itemTextColor)
                btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    config.textSize.toFloat())
                // Each row is 8% of the screen height, so a 2000 px screen gives 160 px rows.
                val params = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (0.08 * actionSheetDialog.screenHeight).toInt()
                )
                params.topMargin = config.itemTopMargin
                actionSheetDialog.container!!.addView(btn, params)
            }
        }
        // The cancel button is added after the items, so it always sits at the bottom of the
        // container. Its bold text sets it apart from the option rows.
        val cancelBtn = Button(actionSheetDialog.mContext)
        val paint: TextPaint = cancelBtn.paint
        paint.isFakeBoldText = true
        cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX,
            config.textSize.toFloat())
        cancelBtn.id = 100
        cancelBtn.setBackgroundDrawable(config.cancelBackground)
        cancelBtn.text = actionSheetDialog.getCancelText()
        cancelBtn.setTextColor(config.cancelTextColor)
        cancelBtn.setOnClickListener(actionSheetDialog)
        val cancelParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            (0.08 * actionSheetDialog.screenHeight).toInt()
        )
        cancelParams.topMargin = config.cancelTopMargin
        actionSheetDialog.container!!.addView(cancelBtn, cancelParams)
        actionSheetDialog.container!!.setBackgroundDrawable(
            config.containerBackground
        )
        actionSheetDialog.container!!.setPadding(
            config.padding,
            config.padding,
            config.padding,
            config.padding
        )
        // Position 0 starts the camera and position 1 starts the image picker. Any other position
        // does nothing.
        actionSheetDialog.setItemClickListener(object : ActionSheetDialog.ItemClickListener {

            override fun onItemSelected(position: Int) {
                when (position) {
                    0 -> {
                        when (context != null) {
                            true -> {
                                val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                // The camera is started only if some app can handle
                                // ACTION_IMAGE_CAPTURE. Otherwise the tap has no effect.
                                if (cameraIntent.resolveActivity(context?.packageManager!!) != null) {
                                    val photoUri = when (context != null) {
                                        true -> {
                                            // Creates an empty image row where the camera will
                                            // write its photo. The row goes in external storage
                                            // when it is mounted and in internal storage
                                            // otherwise.
                                            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                                                context?.contentResolver?.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues())
                                            } else {
                                                context?.contentResolver?.insert(MediaStore.Images.Media.INTERNAL_CONTENT_URI, ContentValues())
                                            }
                                        }

                                        else -> {
                                            null
                                        }
                                    }
                                    (context as MainActivity).cameraImageUri =
                                        photoUri
                                    photoUri?.let { intentUrl ->
                                        cameraIntent.putExtra(
                                            MediaStore.EXTRA_OUTPUT, intentUrl
                                        )
                                        // Lets the camera app write to the inserted content Uri,
                                        // which the caller created and the camera app does not
                                        // own.
                                        cameraIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                                        (context as MainActivity).startActivityForResult(
                                            cameraIntent,
                                            201
                                        )

                                    }

                                }

                            }

                            else -> {

                            }
                        }

                    }

                    1 -> {
                        // Asks for any image type and allows several to be picked at once. The
                        // result comes back under request code 200, and the chooser's title is the
                        // selectInvoice string.
                        val intent = Intent().apply {
                            type = "image/*"
                            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
                            action =
                                Intent.ACTION_GET_CONTENT
                        }
                        (context as MainActivity).startActivityForResult(
                            Intent.createChooser(
                                intent,
                                context?.getString(R.string.selectInvoice)
                            ), 200
                        )
                    }
                }
            }
        })
        actionSheetDialog.mCancelable = true
        // The flag is cleared right after showing, so a later call does not show the dialog again.
        // The content view is set on the window only after show().
        if (actionSheetDialog.needsShow) {
            actionSheetDialog.show()
            val window: Window = actionSheetDialog.window!!
            window.setContentView(actionSheetDialog.contentView)
            actionSheetDialog.needsShow = false
        }
        return actionSheetDialog
    }
}
