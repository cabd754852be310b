/*
 * Decodes a GIF stream on its own thread into a linked list of fully composited frames, each kept
 * as a bitmap or saved as a PNG under cachePath. run picks the input stream or byte array; decode
 * reads the header and global color table; readContents walks the blocks, LZW-decodes each image
 * into pixels, composites it over the previous frame by the last disposal method, and appends a
 * GifFrame while telling the listener. The status field is shared by every reader: 0 means still
 * reading, 1 a format or read error, 2 no input, -1 done. nextFrame walks the list for playback
 * and reset frees it.
 */
package com.melviza.weathercamera.view;

import android.graphics.Bitmap;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class GifDecoder extends Thread {
   /**
    * One data sub-block; its length byte is at most 255, so 256 bytes always suffice.
    */
   private byte[] block = new byte[256];
   private int blockSize;
   private boolean cacheToDisk;
   private String cachePath;
   /**
    * Rectangle of the previously composited frame, cleared when that frame's disposal method is 2.
    */
   private int clipH;
   private int clipW;
   private int clipX;
   private int clipY;
   private GifFrame currentFrame;
   private int currentImgHeight;
   private int currentImgWidth;
   private int currentImgX;
   private int currentImgY;
   /**
    * Frame delay in milliseconds, taken from the graphic control extension's hundredths of a
    * second.
    */
   private int delay;
   private int disposalMethod;
   /**
    * Disposal method of the frame composited last, applied when the next frame is built.
    */
   private int lastDisposal;
   private GifFrame firstFrame;
   private int[] gct;
   private boolean gctFlag;
   private int gctSize;
   public int height;
   /**
    * Active color table for the current image: the local table if present, otherwise the global
    * one.
    */
   private int[] act;
   private int bgColor;
   private int lastBgColor;
   private int bgIndex;
   private int frameCount;
   private Bitmap image;
   private Bitmap lastBitmap;
   private InputStream inputStream;
   private boolean interlaceFlag;
   private boolean lctFlag;
   private int[] lct;
   private int lctSize;
   private int loopCount;
   private int pixelAspect;
   /**
    * LZW work tables: prefix and suffix hold up to 4096 entries (12-bit codes), and pixelStack one
    * more so a full string plus its first character fits.
    */
   private byte[] pixelStack;
   private byte[] pixels;
   private short[] prefix;
   private byte[] suffix;
   private byte[] gifData;
   private GifDecodeListener decodeListener;
   /**
    * Makes the first nextFrame call return firstFrame without advancing.
    */
   private boolean started;
   private int status;
   private boolean transFlag;
   private int transIndex;
   public int width;

   /**
    * Reads the GIF from is when the thread runs, reporting each parsed frame and the end of
    * parsing to listener.
    */
   public GifDecoder(InputStream is, GifDecodeListener listener) {
      this.inputStream = is;
      this.decodeListener = listener;
   }

   /**
    * Removes the directory's contents, then the directory itself; every failure is ignored.
    */
   private void deleteDirectory(String sPath) {
      try {
         this.deleteDirectoryContents(sPath);
         File dir = new File(sPath);
         dir.delete();
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * Deletes files directly and recurses into subdirectories; returns true only when at least one
    * subdirectory was met.
    */
   private boolean deleteDirectoryContents(String sPath) {
      boolean flag = false;
      File dirFile = new File(sPath);
      if(dirFile.exists() && dirFile.isDirectory()) {
         String[] files = dirFile.list();
         flag = false;

         for(int i = 0; i < files.length; ++i) {
            File myFile;
            // Avoids doubling the separator when sPath already ends with one.
            if(sPath.endsWith(File.separator)) {
               myFile = new File(sPath + files[i]);
            } else {
               myFile = new File(sPath + File.separator + files[i]);
            }

            if(myFile.isFile()) {
               myFile.delete();
            } else if(myFile.isDirectory()) {
               this.deleteDirectoryContents(sPath + File.separator + files[i]);
               this.deleteDirectory(sPath + File.separator + files[i]);
               flag = true;
            }
         }
      }

      return flag;
   }

   /**
    * Millisecond time used as the PNG file name of a cached frame.
    */
   private synchronized String timestamp() {
      return String.valueOf(System.currentTimeMillis());
   }

   /**
    * Writes the bitmap as a PNG at quality 100 to cachePath/index.png; write failures are ignored.
    */
   private void saveFrame(Bitmap bitmap, String index) {
      try {
         File file = new File(this.cachePath + File.separator + index + ".png");
         FileOutputStream fos = new FileOutputStream(file);
         bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, fos);
         fos.close();
      } catch (Exception ignored) {
         ;
      }

   }

   /**
    * The input stream takes precedence; byte data is wrapped in a ByteArrayInputStream and its
    * reference dropped before decoding.
    */
   @Override
   public final void run() {
      if(this.inputStream != null) {
         this.decode();
      } else if(this.gifData != null) {
         this.inputStream = new ByteArrayInputStream(this.gifData);
         this.gifData = null;
         this.decode();
      }

   }

   /**
    * Frees memory frames by recycling their bitmaps, or deletes the cache directory in disk mode,
    * then closes the stream. Setting status to 0 makes nextFrame stop wrapping, and clearing
    * currentFrame makes it return null once playback has started.
    */
   public final void reset() {
      GifFrame currentFrame = this.firstFrame;
      if(!this.cacheToDisk) {
         while(currentFrame != null) {
            if(currentFrame.bitmap != null) {
               if(!currentFrame.bitmap.isRecycled()) {
                  currentFrame.bitmap.recycle();
               }
               currentFrame.bitmap = null;
            }

            // Advances firstFrame itself, so the list is empty when the loop ends.
            this.firstFrame = this.firstFrame.next;
            currentFrame = this.firstFrame;
         }
      } else {
         this.deleteDirectory(this.cachePath);
      }

      if(this.inputStream != null) {
         try {
            this.inputStream.close();
         } catch (Exception ignored) {
            ;
         }

         this.inputStream = null;
      }

      this.gifData = null;
      this.status = 0;
      this.currentFrame = null;
   }

   public final int getFrameCount() {
      return this.frameCount;
   }

   public final Bitmap getFirstFrame() {
      return this.getFrame(0);
   }

   /**
    * Walks n links from firstFrame; returns null when the list is shorter than n + 1 or when the
    * frame holds only a file path.
    */
   private Bitmap getFrame(int n) {
      GifFrame currentFrame = null;
      int i = 0;
      GifFrame firstFrame = this.firstFrame;

      while(firstFrame != null) {
         if(i == n) {
            currentFrame = firstFrame;
            break;
         }

         firstFrame = firstFrame.next;
         ++i;
      }

      Bitmap bitmap;
      if(currentFrame != null) {
         bitmap = currentFrame.bitmap;
      } else {
         bitmap = null;
      }

      return bitmap;
   }

   /**
    * The first call returns firstFrame. While decoding is still running (status 0) the cursor
    * stops at the newest frame and repeats it until more arrive; once status is nonzero it wraps
    * to the start. With three finished frames successive calls give f1, f2, f3, f1.
    */
   public final GifFrame nextFrame() {
      GifFrame next;
      if(!this.started) {
         this.started = true;
         next = this.firstFrame;
      } else if(this.currentFrame == null) {
         next = null;
      } else {
         if(this.status != 0) {
            // decoding finished: loop back to the first frame at the end
            this.currentFrame = this.currentFrame.next;
            if(this.currentFrame == null) {
               this.currentFrame = this.firstFrame;
            }
         } else if(this.currentFrame.next != null) {
            this.currentFrame = this.currentFrame.next;
         }

         next = this.currentFrame;
      }

      return next;
   }

   /**
    * Clears the frame list and tables, reads the six-byte signature and logical screen descriptor,
    * then parses the blocks; the listener gets frame number -1 to mark the end of parsing.
    */
   private int decode() {
      this.status = 0;
      this.frameCount = 0;
      this.firstFrame = null;
      this.gct = null;
      this.lct = null;
      if(this.inputStream != null) {
         String id = "";

         for(int i = 0; i < 6; ++i) {
            id = id + (char)this.readByte();
         }

         if(!id.startsWith("GIF")) {
            this.status = 1;
         } else {
            this.width = this.readShort();
            this.height = this.readShort();
            // Rejects empty screens and areas whose pixel count overflows int, since each frame's
            // canvas is a width * height int array.
            if(this.width <= 0 || this.height <= 0 || (long)this.width * this.height > Integer.MAX_VALUE) {
               this.status = 1;
            }
            int packed = this.readByte();
            this.gctFlag = (packed & 128) != 0;
            // The low three bits N give 2^(N+1) colors, e.g. N = 7 gives 256.
            this.gctSize = 2 << (packed & 7);
            this.bgIndex = this.readByte();
            this.pixelAspect = this.readByte();
            if(this.gctFlag && !this.hasError()) {
               this.gct = this.readColorTable(this.gctSize);
               // bgIndex is -1 at end of stream, so it is range-checked before indexing.
               if(this.gct != null && this.bgIndex >= 0 && this.bgIndex < this.gct.length) {
                  this.bgColor = this.gct[this.bgIndex];
               }
            }
         }

         if(!this.hasError()) {
            this.readContents();
            if(this.frameCount < 0) {
               this.status = 1;
               this.decodeListener.onDecode(false, -1);
            } else {
               this.status = -1;
               this.decodeListener.onDecode(true, -1);
            }
         }

         try {
            this.inputStream.close();
         } catch (Exception e) {
            e.printStackTrace();
         }
      } else {
         // With no stream at all, status 2 is kept and the listener is told decoding failed.
         this.status = 2;
         this.decodeListener.onDecode(false, -1);
      }

      return this.status;
   }

   private boolean hasError() {
      return this.status != 0;
   }

   /**
    * Returns the next byte 0–255, or -1 at end of stream; an exception sets status 1 and yields 0.
    */
   private int readByte() {
      int n = 0;

      try {
         n = this.inputStream.read();
      } catch (Exception e) {
         this.status = 1;
      }

      return n;
   }

   /**
    * Reads a length byte, then loops because read may return fewer bytes than asked. A short
    * sub-block sets status 1, and a zero or -1 length reads nothing and returns 0.
    */
   private int readBlock() {
      this.blockSize = this.readByte();
      int bytesRead = 0;
      if(this.blockSize > 0) {
         try {
            int n;
            while(bytesRead < this.blockSize && (n = this.inputStream.read(this.block, bytesRead, this.blockSize - bytesRead)) != -1) {
               bytesRead += n;
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

         if(bytesRead < this.blockSize) {
            this.status = 1;
         }
      }

      return bytesRead;
   }

   /**
    * Converts RGB triples into opaque ARGB ints, e.g. 255, 0, 0 becomes 0xFFFF0000. The table
    * always has 256 slots, so any 8-bit index is in range even for smaller tables. One read call
    * must deliver every byte, or status becomes 1 and null is returned.
    */
   private int[] readColorTable(int ncolors) {
      int nbytes = 3 * ncolors;
      int[] tab = null;
      byte[] c = new byte[nbytes];
      int n = 0;

      try {
         n = this.inputStream.read(c);
      } catch (Exception e) {
         e.printStackTrace();
      }

      if(n < nbytes) {
         this.status = 1;
      } else {
         tab = new int[256];
         int i = 0;

         int j;
         for(j = 0; i < ncolors; ++i) {
            int r = c[j++] & 255;
            int g = c[j++] & 255;
            int b = c[j++] & 255;
            tab[i] = -16777216 | r << 16 | g << 8 | b;
         }
      }

      return tab;
   }

   /**
    * Dispatches on each block introducer until the trailer or an error.
    */
   private void readContents() {
      boolean done = false;

      while(!done && !this.hasError()) {
         switch(this.readByte()) {
         // Stray zero bytes between blocks are skipped.
         case 0:
            break;
         // Extension introducer; the next byte is the label.
         case 33:
            switch(this.readByte()) {
            case 249: {
               // graphic control extension
               this.readByte();
               // Skips the block-size byte before the packed field. Bits 2–4 are the disposal
               // method; 0 (unspecified) is treated as 1 (leave in place).
               int packed = this.readByte();
               this.disposalMethod = (packed & 28) >> 2;
               if(this.disposalMethod == 0) {
                  this.disposalMethod = 1;
               }

               this.transFlag = (packed & 1) != 0;
               // Hundredths to milliseconds: 10 becomes 100 ms.
               this.delay = this.readShort() * 10;
               this.transIndex = this.readByte();
               // An index of -1 means the stream ended, so transparency is turned off.
               if(this.transIndex < 0) {
                  this.transFlag = false;
               }
               // Consumes the block terminator.
               this.readByte();
               break;
            }
            case 255: {
               // application extension
               this.readBlock();
               // The first sub-block is the 11-byte application identifier; only the looping
               // extension is parsed, others are skipped.
               String app = "";

               for(int i = 0; i < 11; ++i) {
                  app = app + (char)this.block[i];
               }

               if (app.equals("NETSCAPE2.0")) {
                  this.readNetscapeExt();
               } else {
                  this.skipSubBlocks();
               }
               break;
            }
            default:
               this.skipSubBlocks();
               break;
            }
            break;
         case 44: {
            // image descriptor
            this.currentImgX = this.readShort();
            // Image descriptor: position, size and packed flags for local table, interlace and
            // table size.
            this.currentImgY = this.readShort();
            this.currentImgWidth = this.readShort();
            this.currentImgHeight = this.readShort();
            int packed = this.readByte();
            this.lctFlag = (packed & 128) != 0;
            this.interlaceFlag = (packed & 64) != 0;
            this.lctSize = 2 << (packed & 7);
            if(this.lctFlag) {
               this.lct = this.readColorTable(this.lctSize);
               this.act = this.lct;
            } else {
               this.act = this.gct;
               // When the frame uses the global table and its background index is the transparent
               // one, the background becomes fully transparent; this stays in bgColor for later
               // frames.
               if(this.bgIndex == this.transIndex) {
                  this.bgColor = 0;
               }
            }

            if(this.act == null) {
               this.status = 1;
            }

            if(this.currentImgX < 0 || this.currentImgY < 0 || this.currentImgWidth < 0 || this.currentImgHeight < 0
                  || (long)this.currentImgWidth * this.currentImgHeight > Integer.MAX_VALUE) {
               this.status = 1;
            }

            int save = 0;
            // The transparent entry is zeroed so its pixels come out as 0 and are skipped when
            // compositing; it is restored after the frame is stored.
            if(this.transFlag && !this.hasError()) {
               save = this.act[this.transIndex];
               this.act[this.transIndex] = 0;
            }

            if(!this.hasError()) {
               int npix = this.currentImgWidth * this.currentImgHeight;
               // The index buffer is reused across frames and only grown.
               if(this.pixels == null || this.pixels.length < npix) {
                  this.pixels = new byte[npix];
               }

               if(this.prefix == null) {
                  this.prefix = new short[4096];
               }

               if(this.suffix == null) {
                  this.suffix = new byte[4096];
               }

               if(this.pixelStack == null) {
                  this.pixelStack = new byte[4097];
               }

               // LZW decoding of the image data
               int dataSize = this.readByte();
               // Minimum code size above 11 would put the clear code and first free entry outside
               // the 4096-entry tables.
               if(dataSize < 0 || dataSize > 11) {
                  this.status = 1;
                  break;
               }
               // For dataSize 8: clear 256, end 257, first free code 258, codeSize 9, mask 511.
               int clear = 1 << dataSize;
               int endOfInformation = clear + 1;
               int available = clear + 2;
               int oldCode = -1;
               int codeSize = dataSize + 1;
               int codeMask = (1 << codeSize) - 1;

               // Entries below clear are single-index roots.
               for(int avail = 0; avail < clear; ++avail) {
                  this.prefix[avail] = 0;
                  this.suffix[avail] = (byte)avail;
               }

               int pi = 0;
               int top = 0;
               int first = 0;
               int datum = 0;
               int intData = 0;
               int nBits = 0;
               int pixelCount = 0;
               int bi = 0;
               while(pixelCount < npix) {
                  int code;
                  // A new code is read only when the stack is empty; otherwise the else branch
                  // just pops the next pixel.
                  if(top == 0) {
                     // Bytes are packed least-significant first: each new byte is shifted above
                     // the bits already held, then continue re-checks whether a full code is
                     // there.
                     if(nBits < codeSize) {
                        if(intData == 0) {
                           // An empty or missing sub-block ends the image early; missing pixels
                           // are filled with 0 below.
                           intData = this.readBlock();
                           if(intData <= 0) {
                              break;
                           }

                           bi = 0;
                        }

                        datum += (this.block[bi] & 255) << nBits;
                        nBits += 8;
                        ++bi;
                        --intData;
                        continue;
                     }

                     code = datum & codeMask;
                     datum >>= codeSize;
                     nBits -= codeSize;
                     // A code past the next free slot or the end code stops decoding this image.
                     if(code > available || code == endOfInformation) {
                        break;
                     }

                     // A clear code resets the code width and table and makes the next code a
                     // root.
                     if(code == clear) {
                        codeSize = dataSize + 1;
                        codeMask = (1 << codeSize) - 1;
                        available = clear + 2;
                        oldCode = -1;
                        continue;
                     }

                     // The first code after a clear is emitted directly and adds no table entry.
                     if(oldCode == -1) {
                        this.pixelStack[top++] = this.suffix[code];
                        oldCode = code;
                        first = code;
                        continue;
                     }

                     int inCode;
                     // A code equal to the next free slot is not yet in the table: its string is
                     // the previous string plus that string's first index.
                     if(code == available) {
                        this.pixelStack[top++] = (byte)first;
                        inCode = oldCode;
                     } else {
                        inCode = code;
                     }

                     // Following the prefix chain pushes the string's indices in reverse; popping
                     // restores their order.
                     while(inCode > clear) {
                        this.pixelStack[top++] = this.suffix[inCode];
                        inCode = this.prefix[inCode];
                     }

                     first = this.suffix[inCode] & 255;
                     // Once all 4096 slots are used, decoding of this image stops.
                     if(available >= 4096) {
                        break;
                     }

                     this.pixelStack[top++] = (byte)first;
                     // New entry is the previous string extended by the current string's first
                     // index.
                     this.prefix[available] = (short)oldCode;
                     this.suffix[available] = (byte)first;
                     ++available;
                     // Widens codes when the next slot reaches a power of two: at codeSize 9,
                     // available 512 gives codeSize 10 and mask 511 + 512 = 1023.
                     if((available & codeMask) == 0 && available < 4096) {
                        ++codeSize;
                        codeMask += available;
                     }
                  } else {
                     // Keeps oldCode unchanged while the stack is only being drained.
                     code = oldCode;
                  }

                  // One pixel is popped per loop pass.
                  --top;
                  this.pixels[pi] = this.pixelStack[top];
                  ++pixelCount;
                  ++pi;
                  oldCode = code;
               }

               for(; pi < npix; ++pi) {
                  this.pixels[pi] = 0;
               }

               // Skips any sub-blocks left after the image data, up to the terminator.
               this.skipSubBlocks();
               if(!this.hasError()) {
                  ++this.frameCount;
                  this.image = Bitmap.createBitmap(this.width, this.height, Bitmap.Config.ARGB_4444);
                  // Full-screen canvas, starting all transparent unless the previous frame is
                  // copied in.
                  int[] dest = new int[this.width * this.height];
                  if(this.lastDisposal > 0) {
                     if(this.lastDisposal == 3) {
                        // Disposal 3 restores the frame before the previous one: for the fourth
                        // frame frameCount is 4, n becomes 1 and getFrame(1) gives the second
                        // frame. Before the third frame, or in disk mode, this is null and the
                        // canvas stays empty.
                        int n = this.frameCount - 2;
                        if(n > 0) {
                           --n;
                           this.lastBitmap = this.getFrame(n);
                        } else {
                           this.lastBitmap = null;
                        }
                     }

                     if(this.lastBitmap != null) {
                        this.lastBitmap.getPixels(dest, 0, this.width, 0, 0, this.width, this.height);
                        if(this.lastDisposal == 2) {
                           // fill the previous frame's area with the background color
                           int c = 0;
                           // The cleared area becomes transparent if the new frame has
                           // transparency, else the previous frame's background color.
                           if(!this.transFlag) {
                              c = this.lastBgColor;
                           }

                           // Clears the previous rectangle row by row, clipping each row at the
                           // canvas edge: width 100, clipY 10, clipX 20, clipW 90 gives indices
                           // 1020 up to 1100 instead of 1110.
                           for(int i = 0; i < this.clipH && this.clipY + i < this.height; ++i) {
                              int rowEnd = (this.clipY + i + 1) * this.width;
                              int n1 = rowEnd - this.width + this.clipX;
                              int n2 = this.clipW + n1;
                              if(n2 > rowEnd) {
                                 n2 = rowEnd;
                              }

                              for(; n1 < n2; ++n1) {
                                 dest[n1] = c;
                              }
                           }
                        }
                     }
                  }

                  // Interlaced rows arrive in four passes: every 8th from 0, every 8th from 4,
                  // every 4th from 2, every 2nd from 1; for 10 rows the order is 0, 8, 4, 2, 6, 1,
                  // 3, 5, 7, 9.
                  int pass = 1;
                  int inc = 8;
                  int iline = 0;

                  for(int i = 0; i < this.currentImgHeight; ++i) {
                     int line;
                     if(this.interlaceFlag) {
                        if(iline >= this.currentImgHeight) {
                           switch(++pass) {
                           case 2:
                              iline = 4;
                              break;
                           case 3:
                              iline = 2;
                              inc = 4;
                              break;
                           case 4:
                              iline = 1;
                              inc = 2;
                              break;
                           default:
                              break;
                           }
                        }

                        line = iline;
                        iline += inc;
                     } else {
                        line = i;
                     }

                     // Rows are shifted by the image's offset; rows below the canvas are dropped
                     // and columns are clipped at the row end.
                     line += this.currentImgY;
                     if(line < this.height) {
                        int k = line * this.width;
                        int dx = k + this.currentImgX;
                        int dlim = dx + this.currentImgWidth;
                        if(k + this.width < dlim) {
                           dlim = k + this.width;
                        }

                        // The source row follows decode order, while line is its place on the
                        // canvas.
                        int sx = i * this.currentImgWidth;

                        while(dx < dlim) {
                           int index = this.pixels[sx++] & 255;
                           int color = this.act[index];
                           // A zero color (the transparent entry) leaves the canvas pixel
                           // underneath.
                           if(color != 0) {
                              dest[dx] = color;
                           }

                           ++dx;
                        }
                     }
                  }

                  this.image = Bitmap.createBitmap(dest, this.width, this.height, Bitmap.Config.ARGB_4444);
                  // New frames go at the tail, found by walking the whole list; the first frame
                  // also becomes currentFrame so nextFrame can advance from it.
                  if(this.firstFrame != null) {
                     GifFrame last;
                     for(last = this.firstFrame; last.next != null; last = last.next) {
                        ;
                     }

                     // In disk mode the frame keeps only its file path, and the bitmap is written
                     // to that file.
                     if(this.cacheToDisk) {
                        String strTimestamp = this.timestamp();
                        last.next = new GifFrame(this.cachePath + File.separator + strTimestamp + ".png", this.delay);
                        this.saveFrame(this.image, strTimestamp);
                     } else {
                        last.next = new GifFrame(this.image, this.delay);
                     }
                  } else if(this.cacheToDisk) {
                     String strTimestamp = this.timestamp();
                     this.firstFrame = new GifFrame(this.cachePath + File.separator + strTimestamp + ".png", this.delay);
                     this.saveFrame(this.image, strTimestamp);
                     this.currentFrame = this.firstFrame;
                  } else {
                     this.firstFrame = new GifFrame(this.image, this.delay);
                     this.currentFrame = this.firstFrame;
                  }

                  // Restores the entry zeroed above; act may be the shared global table.
                  if(this.transFlag) {
                     this.act[this.transIndex] = save;
                  }

                  // Remembers this frame's disposal and rectangle for the next frame, and resets
                  // per-frame extension values so a frame without its own extension gets defaults.
                  this.lastDisposal = this.disposalMethod;
                  this.clipX = this.currentImgX;
                  this.clipY = this.currentImgY;
                  this.clipW = this.currentImgWidth;
                  this.clipH = this.currentImgHeight;
                  this.lastBitmap = this.image;
                  this.lastBgColor = this.bgColor;
                  this.disposalMethod = 0;
                  this.transFlag = false;
                  this.delay = 0;
                  this.lct = null;
                  // Reports each finished frame with its 1-based number.
                  this.decodeListener.onDecode(true, this.frameCount);
               }
            }
            break;
         }
         // Trailer byte ends parsing.
         case 59:
            done = true;
            break;
         default:
            // Any other introducer is treated as a format error.
            this.status = 1;
         }
      }

   }

   /**
    * Reads sub-blocks until a zero length or error; a sub-block with id 1 carries the loop count
    * in little-endian order, e.g. 1, 0, 0 gives 0.
    */
   private void readNetscapeExt() {
      while(true) {
         this.readBlock();
         if(this.block[0] == 1) {
            this.loopCount = this.block[1] & 255 | (this.block[2] & 255) << 8;
         }

         if(this.blockSize <= 0 || this.hasError()) {
            return;
         }
      }
   }

   /**
    * Little-endian 16-bit value: bytes 0x40, 0x01 give 320.
    */
   private int readShort() {
      return this.readByte() | this.readByte() << 8;
   }

   /**
    * Discards sub-blocks up to and including the zero-length terminator.
    */
   private void skipSubBlocks() {
      do {
         this.readBlock();
      } while(this.blockSize > 0 && !this.hasError());

   }
}
