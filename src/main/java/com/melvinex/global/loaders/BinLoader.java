/*
 * Reads a model from a raw resource made of tagged chunks and fills an ObjDrawable with vertex,
 * normal and texture buffers, material colours, alpha and a bounding box. Each chunk starts with a
 * 4-byte ASCII tag. Its data size is either fixed by the tag or given by a 4-byte ASCII decimal
 * count. Reading stops at a FIN tag or at any I/O failure, and either way the object filled so far
 * is returned with its texture id set. The four-argument overload only adds the alpha flag on top.
 */
package com.melvinex.global.loaders;

import android.content.Context;

import com.melvinex.global.drawables.ObjDrawable;
import com.melvinex.global.math.Point3D;

import java.io.DataInputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class BinLoader {
	
	public static ObjDrawable loadModel (
			Context context, 
			int model_id,
			int texture_id,
			boolean needs_alpha
			) {
		// Delegates the whole load, then sets the alpha flag on the result.
		ObjDrawable object = loadModel(context, model_id, texture_id);
		object.setNeedsAlpha(needs_alpha);
		return object;
	}
	
	public static ObjDrawable loadModel (
			Context context, 
			int model_id,
			int texture_id
			) {
		ObjDrawable object = new ObjDrawable();
		// DataInputStream supplies readFully, which either fills the whole array or throws
		// EOFException, so a truncated chunk ends reading instead of yielding partial data.
		DataInputStream resourceReader = new DataInputStream(context.getResources().openRawResource(model_id));
		
		try {			
		    byte[] bchunkData;
		    String chunkType;
		    ByteBuffer data;
		    int    length;
		    
		    Point3D vertexMin  = new Point3D();
		    Point3D vertexMax  = new Point3D();
		    
			// Loops until FIN; an unknown tag reads on, and the end of the stream ends reading with
			// an EOFException.
			while(true) {
				byte[] bchunkType   = new byte[4];
				byte[] bchunkLength = new byte[4];
				// читаем тип отображаемой в чанке инфы
				resourceReader.readFully(bchunkType, 0, 4);
				// trim strips the spaces or NUL bytes that pad short tags to four bytes, so a
				// padded "Ka" or "FIN" still matches.
				chunkType = new String(bchunkType).trim();
				
				if(chunkType.equals("vert")||chunkType.equals("norm")||chunkType.equals("text")) {
					// чтение длины чанка
					resourceReader.readFully(bchunkLength, 0, 4);
					// The count is stored as text, so the bytes "  42" give 42. A non-numeric
					// count throws NumberFormatException, which the IOException handler does not
					// catch.
					length = Integer.parseInt(new String(bchunkLength).trim());
					
					// чтение данных
					if(chunkType.equals("text")) {
						// Texture coordinates take two 4-byte values per element, and vertices and
						// normals take three. A count of 10 therefore reads 80 bytes for text and
						// 120 bytes for vert or norm.
						bchunkData = new byte[length * 4 * 2];
						data       = ByteBuffer.allocateDirect(length * 4 * 2);
					}
					else {
						bchunkData = new byte[length * 4 * 3];
						data       = ByteBuffer.allocateDirect(length * 4 * 3);
					}
					// readFully reads on until the whole chunk is in, however the stream splits it.
					resourceReader.readFully(bchunkData, 0, bchunkData.length);
					
			        // The raw bytes are read back as ints in the device's native byte order, so
			        // the file must be written in that order.
			        data.order(ByteOrder.nativeOrder());
			        data.put(bchunkData);
			        ((Buffer) data).position(0);
					
			        // сохраняем данные
			        if(chunkType.equals("vert"))
			        	object.setVertexBuffer(data.asIntBuffer());
					if(chunkType.equals("norm"))
						object.setNormalsBuffer(data.asIntBuffer());
					if(chunkType.equals("text"))
			        	object.setTexturesBuffer(data.asIntBuffer());
				}
				else if(chunkType.equals("Ka")||chunkType.equals("Kd")||chunkType.equals("Ks")) {
					// MTL Color msg
					// чтение значений свойства
					int contentLength = 12;
					
					byte[] data1 = new byte[contentLength];
					resourceReader.readFully(data1, 0, contentLength);
					
					float[] fdata = new float[4];
					String sdata = new String(data1);
					// The colour is three fixed 4-character text fields, for example "0.5 1
					// 0.25" gives 0.5, 1 and 0.25. Alpha is always set to 1.
					fdata[0] = (new Float(sdata.substring(0, 4).trim())).floatValue();
					fdata[1] = (new Float(sdata.substring(4, 8).trim())).floatValue();
					fdata[2] = (new Float(sdata.substring(8, 12).trim())).floatValue();
					fdata[3] = 1;
					
					if(chunkType.equals("Ka"))
						object.setAmbient(fdata);
					if(chunkType.equals("Kd"))
						object.setDiffuse(fdata);
					if(chunkType.equals("Ks"))
						object.setSpecular(fdata);
				}
				else if (chunkType.equals("Tr")) {
					// MTL Alpha msg
					// чтение значения свойства
					byte[] data1 = new byte[4];
					resourceReader.readFully(data1, 0, 4);
	
					// Alpha is a single 4-character text field such as "0.75".
					float alpha = (new Float(new String(data1).trim())).floatValue();
					
					object.setAlpha(alpha);
				}
				else if (chunkType.equals("minm")) {
					// The chunk holds six native-order floats: minimum x, y, z, then maximum x, y,
					// z.
					byte[] data1 = new byte[24];
					resourceReader.readFully(data1, 0, 24);
					ByteBuffer buf = ByteBuffer.allocate(24);
			        buf.order(ByteOrder.nativeOrder());
			        buf.put(data1);
			        ((Buffer) buf).position(0);
			        vertexMin.x = buf.getFloat();
			        vertexMin.y = buf.getFloat();
			        vertexMin.z = buf.getFloat();
			        vertexMax.x = buf.getFloat();
			        vertexMax.y = buf.getFloat();
			        vertexMax.z = buf.getFloat();
			        
					// Corner i takes the maximum x when bit 0 of i is set, the maximum y for bit 1
					// and the maximum z for bit 2. For example, corner 5 (binary 101) is (max x,
					// min y, max z).
					Point3D bb[] = {
							new Point3D(vertexMin.x, vertexMin.y, vertexMin.z),
							new Point3D(vertexMax.x, vertexMin.y, vertexMin.z),
							new Point3D(vertexMin.x, vertexMax.y, vertexMin.z),
							new Point3D(vertexMax.x, vertexMax.y, vertexMin.z),
							new Point3D(vertexMin.x, vertexMin.y, vertexMax.z),
							new Point3D(vertexMax.x, vertexMin.y, vertexMax.z),
							new Point3D(vertexMin.x, vertexMax.y, vertexMax.z),
							new Point3D(vertexMax.x, vertexMax.y, vertexMax.z)
					};
					object.setBoundingBox(bb);
				} 
				else if(chunkType.equals("FIN"))
					break; // достижение конца данных
			}
		}
		catch(IOException e) {
		}
		finally {
			// Closing in finally releases the resource stream even when the loop ended with
			// EOFException or another I/O error.
			try {
				resourceReader.close();
			} catch (IOException e) {
			}
		}
		
    	// The texture id is set after the try block, so it is applied even when chunk reading
    	// stopped early.
    	object.setTextureId(texture_id);
			
		return object;
	}
}
