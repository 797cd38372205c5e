/*
 * Holds one image file, its loaded bitmap, thumbnail and per-face crops, plus up to six faces of
 * eye, mouth and chin points that are stored as fractions of the image size. Points move through a
 * text file (savePoints and loadPoints) or through a Parcel, and the bitmaps are filled by
 * loadBitmap and loadFaceBitmaps. The six-slot facePoints and faceBitmaps arrays must exist before
 * parcel reads, point loading or cropping, and both constructors allocate them. isReady reports
 * when the bitmap, thumbnail and every face crop up to faceCount are all present, and recycle2
 * releases them.
 */
package com.brirato.galberio;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ThumbnailUtils;
import android.os.Parcel;
import android.os.Parcelable;

import com.brirato.vyslib.DecodeResult;
import com.brirato.vyslib.FacePoints;

import lib.tools.shared.base.image.util.Utils;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;

public class ImageWithFaces implements Parcelable {

	private final String tag = "ImageWithFaces";

	public String imagePath;
	public String pointsFilePath;
	public int sourceWidth;
	public int sourceHeight;
	public Bitmap bitmap;
	public int bitmapWidth;
	public int bitmapHeight;
	public Bitmap thumbnail;
	public Bitmap[] faceBitmaps;

	public int faceCount = 0;
	public FacePoints[] facePoints;

	/**
	 * Android builds instances from a Parcel through this static field.
	 */
	public static final Parcelable.Creator CREATOR = new ImageWithFacesCreator();

	public ImageWithFaces(String imagePath, String pointsFilePath)
	{
		initialize(imagePath, pointsFilePath);
	}

	/**
	 * Fills all six slots with fresh FacePoints but leaves imagePath null and the source size
	 * zero, so this form is suited only to loading or saving points.
	 */
	public ImageWithFaces(String pointsFilePath)
	{
		faceBitmaps = new Bitmap[6];
		facePoints = new FacePoints[6];
		for (int i=0; i<6; i++)
			facePoints[i] = new FacePoints();
		this.pointsFilePath = pointsFilePath;
	}

	/**
	 * Staggers six default face boxes diagonally. deltaX is (1 - 0.4) / 7 ≈ 0.0857 and deltaY is
	 * (1 - 0.5) / 7 ≈ 0.0714. The first box becomes left 0.186, top 0.171, right 0.486, bottom
	 * 0.671, and the sixth becomes left 0.614, top 0.529, right 0.914, bottom 0.929.
	 */
	private void initialize(String imagePath, String pointsFilePath)
	{
		facePoints = new FacePoints[6];
		RectF defRect = new RectF();
		defRect.left = 0.1f;
		defRect.right = defRect.left + 0.3f;
		defRect.top = 0.1f;
		defRect.bottom = defRect.top + 0.4f;
		float defRectDeltaX = (1 - defRect.right) / 7;
		float defRectDeltaY = (1 - defRect.bottom) / 7;
		for (int i=0; i<6; i++)
		{
			facePoints[i] = new FacePoints();

			defRect.left += defRectDeltaX;
			defRect.right += defRectDeltaX;
			defRect.top += defRectDeltaY;
			defRect.bottom += defRectDeltaY;

			facePoints[i].box.left = defRect.left;
			facePoints[i].box.right = defRect.right;
			facePoints[i].box.top = defRect.top;
			facePoints[i].box.bottom = defRect.bottom;
		}
		faceCount = 0;
		bitmap = null;
		bitmapWidth = 0;
		bitmapHeight = 0;
		thumbnail = null;
		faceBitmaps = new Bitmap[6];
		for (int i=0; i<6; i++)
			faceBitmaps[i] = null;
		this.imagePath = imagePath;
		this.pointsFilePath = pointsFilePath;
		if (this.imagePath != null)
		{
			Point dim = Utils.getImageSize(this.imagePath);
			sourceWidth = dim.x;
			sourceHeight = dim.y;
		}
	}

	/**
	 * initialize runs first so the six-slot facePoints array exists for readFromParcel to fill.
	 */
	public ImageWithFaces(Parcel in)
	{
		initialize(null, null);
		readFromParcel(in);
	}

	/**
	 * Writes only faceCount point sets, and readFromParcel must read the fields back in exactly
	 * this order.
	 */
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(imagePath);
		dest.writeString(pointsFilePath);
		dest.writeInt(sourceWidth);
		dest.writeInt(sourceHeight);
		dest.writeInt(faceCount);
		for (int i=0; i<faceCount; i++)
			dest.writeParcelable(facePoints[i], flags);
	}

	private void readFromParcel(Parcel in)
	{
		imagePath = in.readString();
		pointsFilePath = in.readString();
		sourceWidth = in.readInt();
		sourceHeight = in.readInt();
		faceCount = in.readInt();
		// The count comes from the parcel and indexes the six-slot array, so a count above six
		// cannot be stored.
		for (int i=0; i<faceCount; i++)
			facePoints[i] = in.readParcelable(FacePoints.class.getClassLoader());
	}

	public int describeContents()
	{
		return 0;
	}

	public final boolean isReady()
	{
		if (bitmap != null && faceCount > 0 && faceBitmaps != null)
		{
			boolean allFacesReady = true;
			for (int i=0; i<faceCount; i++)
				if (faceBitmaps[i] == null)
				{
					allFacesReady = false;
					break;
				}
			if (allFacesReady && thumbnail != null) // Also make sure thumbnail is loaded before saying we're ready
				return true;
		}
		return false;
	}

	/**
	 * Replaces any previous bitmap, and the bitmap is kept only when the decode status is 1000.
	 * The thumbnail is 100 pixels high and keeps the aspect ratio, so a 400x300 bitmap gives a
	 * 133x100 thumbnail. When makeThumbnail is false, the old thumbnail is left as it was.
	 */
	public final int loadBitmap(int bitmapMaxWidth, int bitmapMaxHeight, Bitmap.Config bitmapConfig, boolean makeThumbnail)
	{
		if (bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
		bitmapWidth = 0;
		bitmapHeight = 0;
		DecodeResult bitmapResult = Utils.loadBitmap(imagePath, null, bitmapMaxWidth, bitmapMaxHeight, -1, null, false, bitmapConfig);
		if (bitmapResult.status == 1000)
		{
			bitmap = bitmapResult.bitmap;
			bitmapWidth = bitmap.getWidth();
			bitmapHeight = bitmap.getHeight();
			if (makeThumbnail)
			{
				int thumbnailHeight = 100;
				int thumbnailWidth = (int)((float)bitmap.getWidth() / (float)bitmap.getHeight() * (float)thumbnailHeight);
				thumbnail = ThumbnailUtils.extractThumbnail(bitmap, thumbnailWidth, thumbnailHeight);
			}
		}
		return bitmapResult.status;
	}

	/**
	 * Crops each face straight from the image file. It returns 0 when all faces load, or the first
	 * failing decode status, which leaves the later faces without crops.
	 */
	public final int loadFaceBitmaps()
	{
		// Pick a bitmap config
		Bitmap.Config bitmapConfig = Bitmap.Config.RGB_565;

		// Delete any existing face bitmaps
		for (int i=0; i<faceCount; i++)
		{
			if (faceBitmaps[i] != null)
			{
				faceBitmaps[i].recycle();
				faceBitmaps[i] = null;
			}
		}

		for (int i=0; i<faceCount; i++)
		{
			// Get image source width & height from the image file instead of the decoded bitmap
			Point imageSourceDimensions = Utils.getImageSize(imagePath);
			int sourceWidth = imageSourceDimensions.x;
			int sourceHeight = imageSourceDimensions.y;

			// Get raw face box aspect ratio
			FacePoints fp = facePoints[i];
			float aspectRatio = 1.f;
			if (sourceWidth > 0 && sourceHeight > 0)
				aspectRatio = sourceWidth / (float)sourceHeight;

			// Custom extraction - use center and width of the top 3 face points as the origin (center right about between the eyes) & width
			float faceWidth = Math.abs(fp.leftEye.x - fp.rightEye.x);
			float cornerY = (fp.leftEye.y + fp.rightEye.y) / 2.f;
			float cornerX = (fp.leftEye.x + fp.rightEye.x) / 2.f;
			float cornerYTweeked = (fp.mouth.y + cornerY) / 2.f;
			RectF cornerBox = new RectF();
			cornerBox.left = cornerX - 1.5f * faceWidth;
			cornerBox.right = cornerX + 1.5f * faceWidth;
			cornerBox.top = cornerYTweeked - 1.5f * faceWidth * aspectRatio;
			cornerBox.bottom = cornerYTweeked + 1.5f * faceWidth * aspectRatio;

			Rect faceBox = new Rect();
			faceBox.left = (int)(cornerBox.left * sourceWidth);
			faceBox.right = (int)(cornerBox.right * sourceWidth);
			faceBox.top = (int)(cornerBox.top * sourceHeight);
			faceBox.bottom = (int)(cornerBox.bottom * sourceHeight);

			// Adjust boundaries if they fall outside of the bitmap
			if (faceBox.left < 0) faceBox.left = 0;
			if (faceBox.top < 0) faceBox.top = 0;
			if (faceBox.right >= sourceWidth) faceBox.right = sourceWidth - 1;
			if (faceBox.bottom >= sourceHeight) faceBox.bottom = sourceHeight - 1;
			DecodeResult bitmapResult = Utils.loadBitmap(imagePath, faceBox, 64 * 1024, -1, -1, null, false, bitmapConfig);
			if (bitmapResult.status == 1000 && bitmapResult.bitmap != null)
				faceBitmaps[i] = bitmapResult.bitmap;
			else
				return bitmapResult.status;
		}
		return 0;
	}

	/**
	 * Frees the thumbnail, the main bitmap and the face crops up to faceCount, and nulls each
	 * reference so isReady reports false afterwards.
	 */
	public final void recycle2()
	{
		if (thumbnail != null)
		{
			thumbnail.recycle();
			thumbnail = null;
		}
		if (bitmap != null)
		{
			bitmap.recycle();
			bitmap = null;
		}
		for (int i=0; i<faceCount; i++)
		{
			if (faceBitmaps[i] != null)
			{
				faceBitmaps[i].recycle();
				faceBitmaps[i] = null;
			}
		}
	}

	/**
	 * An index outside 0 to 5 is ignored without any error.
	 */
	public final void setFacePoints(FacePoints facePoint, int faceIndex)
	{
		if (faceIndex >= 0 && faceIndex < 6)
			facePoints[faceIndex] = facePoint;
	}

	public final FacePoints getFacePoints(int faceIndex)
	{
		if (faceIndex >= 0 && faceIndex < 6)
			return facePoints[faceIndex];
		return null;
	}

	/**
	 * The file holds the face count, then "4", then eight floats per face, one per line, in the
	 * order left eye, right eye, mouth, chin (x before y). A count outside 1 to 6 returns -10000
	 * minus the count, for example -10007 for seven. A write failure returns -10. A close failure
	 * returns -20 after a good write, or -30 after a failed one.
	 */
	public final int savePoints()
	{
		if (faceCount <= 0 || faceCount > 6)
			return -10000 - faceCount;
		BufferedWriter out = null;
		int statusCode = 0;
		try
		{
			FileWriter fstream = new FileWriter(pointsFilePath);
			out = new BufferedWriter(fstream);
			out.write(String.valueOf(faceCount));
			out.newLine();
			out.write("4");
			out.newLine();
			for (int i=0; i<faceCount; i++)
			{
				FacePoints fp = facePoints[i];
				Float[] facePoints = {fp.leftEye.x, fp.leftEye.y, fp.rightEye.x, fp.rightEye.y,
						fp.mouth.x, fp.mouth.y, fp.chin.x, fp.chin.y};
				for (int j=0; j<facePoints.length; j++)
				{
					out.write(String.valueOf(facePoints[j]));
					out.newLine();
				}
			}
		}
		catch (Exception e)
		{
			e.getMessage();
			statusCode = -10;
		}
		finally
		{
			try
			{
				if (out != null)
					out.close();
			}
			catch (Exception e)
			{
				e.getMessage();
				// A close failure after a write failure has its own code
				statusCode = (statusCode == 0) ? -20 : -30;
			}
		}
		return statusCode;
	}

	// Closes the reader before an early return; returns failStatus if closing fails
	private static int closeWithStatus(BufferedReader in, int status, int failStatus)
	{
		try
		{
			in.close();
		}
		catch (Exception e)
		{
			return failStatus;
		}
		return status;
	}

	/**
	 * Reads the format written by savePoints into the existing FacePoints objects, and faceCount
	 * changes before any points are read. Header errors return a code from closeWithStatus: -1000
	 * for an empty file, -3000 minus the count for a count out of range, -5000 when the second
	 * line is missing, and -7000 when the points count is not 4. Each of these codes has its own
	 * value for a close failure. Those returns are fixed before the finally runs, so its -4 does
	 * not change them.
	 */
	public final int loadPoints()
	{
		BufferedReader in = null;
		Float[] facePoints = new Float[8];
		int statusCode = 0;
		try
		{
			in = new BufferedReader(new FileReader(pointsFilePath));
			// Read file and fill object
			String inputLine;
			int inputFaceCount;
			int inputPointsCount;
			// Read face count
			if ((inputLine = in.readLine()) != null)
			{
				inputFaceCount = Integer.parseInt(inputLine);
				if (inputFaceCount > 0 && inputFaceCount <= 6)
					faceCount = inputFaceCount;
				else
					return closeWithStatus(in, -3000 - inputFaceCount, -4000 - inputFaceCount);
			}
			else
				return closeWithStatus(in, -1000, -2000);

			// Read points count
			if ((inputLine = in.readLine()) != null)
			{
				inputPointsCount = Integer.parseInt(inputLine);
				if (inputPointsCount != 4)
					return closeWithStatus(in, -7000, -8000 - inputPointsCount);
			}
			else
				return closeWithStatus(in, -5000, -6000);

			// Read faces
			for (int i=0; i<faceCount && statusCode == 0; i++)
			{
				// Read single face
				for (int j=0; j<facePoints.length && statusCode == 0; j++)
				{
					if ((inputLine = in.readLine()) != null)
						facePoints[j] = Float.parseFloat(inputLine);
					else
						statusCode = -1;
				}
				if (statusCode == 0)
				{
					// Single face is good, load it
					this.facePoints[i].leftEye.x = facePoints[0];
					this.facePoints[i].leftEye.y = facePoints[1];
					this.facePoints[i].rightEye.x = facePoints[2];
					this.facePoints[i].rightEye.y = facePoints[3];
					this.facePoints[i].mouth.x = facePoints[4];
					this.facePoints[i].mouth.y = facePoints[5];
					this.facePoints[i].chin.x = facePoints[6];
					this.facePoints[i].chin.y = facePoints[7];
				}
			}
		}
		catch(Exception e)
		{
			// Parse errors also land here, since Integer.parseInt and Float.parseFloat throw on
			// bad text.
			e.getMessage();
			statusCode = -2;
		}
		finally
		{
			if (in != null)
			{
				try
				{
					in.close();
				}
				catch(Exception e)
				{
					// A close failure shifts the status by four, so -1 becomes -5 and 0 becomes
					// -4.
					statusCode -= 4;
				}
			}
		}
		return statusCode;
	}

	/**
	 * Needs a loaded bitmap, whose size is passed to each point getter. The result packs eight
	 * values per face in the saved order.
	 */
	public final float[] getFlatPoints()
	{
		int imageWidth = bitmap.getWidth();
		int imageHeight = bitmap.getHeight();
		float[] flatPoints = new float[8 * faceCount];
		for (int i=0; i<faceCount; i++)
		{
			flatPoints[8*i + 0] = facePoints[i].getLeftEye(imageWidth, imageHeight).x;
			flatPoints[8*i + 1] = facePoints[i].getLeftEye(imageWidth, imageHeight).y;
			flatPoints[8*i + 2] = facePoints[i].getRightEye(imageWidth, imageHeight).x;
			flatPoints[8*i + 3] = facePoints[i].getRightEye(imageWidth, imageHeight).y;
			flatPoints[8*i + 4] = facePoints[i].getMouth(imageWidth, imageHeight).x;
			flatPoints[8*i + 5] = facePoints[i].getMouth(imageWidth, imageHeight).y;
			flatPoints[8*i + 6] = facePoints[i].getChin(imageWidth, imageHeight).x;
			flatPoints[8*i + 7] = facePoints[i].getChin(imageWidth, imageHeight).y;
		}
		return flatPoints;
	}

	/**
	 * Eyes at x 0.4 and 0.6 with y 0.4 and a chin at y 0.7 give eyeWidth 0.2 and faceHeight 0.3.
	 * The rectangle is then left 0.2, right 0.8, top 0.1 and bottom 0.85. Values are clamped to 0
	 * to 1, and edges are swapped when the eyes or the chin are inverted.
	 */
	public final RectF getFaceRect(int faceIndex)
	{
		// Returns face rect, using fractional relative coordinates (same as fp.box)
		FacePoints fp = facePoints[faceIndex];
		float eyeWidth = Math.abs(fp.leftEye.x - fp.rightEye.x);
		float eyeY = (fp.leftEye.y + fp.rightEye.y) / 2.f;
		float faceHeight = Math.abs(fp.chin.y - eyeY);
		float faceLeft = fp.leftEye.x - eyeWidth;
		float faceRight = fp.rightEye.x + eyeWidth;
		float faceTop = eyeY - faceHeight;
		float faceBottom = fp.chin.y + 0.5f*faceHeight;

		// Crop values to bitmap
		if (faceLeft < 0) faceLeft = 0;
		if (faceLeft > 1) faceLeft = 1;
		if (faceRight < 0) faceRight = 0;
		if (faceRight > 1) faceRight = 1;
		if (faceTop < 0) faceTop = 0;
		if (faceTop > 1) faceTop = 1;
		if (faceBottom < 0) faceBottom = 0;
		if (faceBottom > 1) faceBottom = 1;

		// Ensure left is less than right, reverse if not
		if (faceLeft > faceRight)
		{
			float tempFaceLeft = faceLeft;
			faceLeft = faceRight;
			faceRight = tempFaceLeft;
		}

		// Ensure top is less than bottom, reverse if not
		if (faceTop > faceBottom)
		{
			float tempFaceTop = faceTop;
			faceTop = faceBottom;
			faceBottom = tempFaceTop;
		}

		return new RectF(faceLeft, faceTop, faceRight, faceBottom);
	}

}
