package ln.base_io_old.util.filehandling;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;

import ln.base_data.exception.LNIOException;
import ln.base_data.i18n.UIText;
import ln.base_data.text.Text;
import ln.base_data.text.VarChar;
import ln.base_io_old.FileNotDeletedException;
import ln.base_io_old.IOProgressListener;
import ln.base_io_old.IOService;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Filehandling Methods
 */

// - public ----------------------------------------------------------

public class FileSupport
{
   private static final String INVALID_CHARS = "\"<>|?*/:";
   /**
    * Unlike INVALID_CHARS this pattern also matches backslash, newline, carriage return and tab.
    */
   public static final String INVALID_FILENAME_CHARACTERS_REGEX = "[\"<>|?*/:\\\\\n\r\t]" ;

   static private final int MAX_TRANSFER_SIZE = 32 * 1024 * 1024;		// copyFile() transfer buffer size

   //***************************************************************************

	// constructor

   private FileSupport()
   {
      // Only static helpers; creating an instance, even by reflection, throws.
      throw new UnsupportedOperationException("snh - not meant to be called!");
   }

	//***************************************************************************

	/** Create a new File instance. Make shure all the subdirectories exists.
	 * B) if file is null a IllegalStateException is thrown.
	 * C) if file exists as a file nothing is done; if it is a directory an IOException is thrown.
	 * D) if file not exists all subnames down to the file name
	 *    are checked and created if needed.
	 * @param file new File instance.
	 * @throw IllegalStateException
    * @throws java.io.IOException*/

   public static void createFileWithParentStructure(File file) throws IOException
   {
		if (file == null)
			throw new IllegalStateException("File == null not allowed");

		if (file.exists()) {
			if (file.isDirectory())
				throw new IOException(file + " is a directory!");
			// ok, it is a file alright
			return;
		}
		// The parent must exist before createNewFile; a null parent makes ensureDirectory throw an
		// IOException.
		createDirectoryWithParentStructure(file.getParentFile());
		if (! file.exists())
			if (! file.createNewFile())
				throw new IOException("could not create file '" + file.getAbsolutePath() + "'");
	}

	//***************************************************************************

	/** Delete the given file/directory without recursion.
	 * Using no filter.<br>
	 * <br>
	 * Directories are deleted only if they are empty.
	 * @param file file/directory.
	 *   If null nothing will be done.
	 * @throws ln.base_io_old.FileNotDeletedException on error.
	 */
	public static void deleteFile(@Nullable File file)
		throws FileNotDeletedException
	{
		deleteFile(file, false, null) ;
	}

	//***************************************************************************

	/** Delete everything contained in the given file/directory recursive.
	 * Using no filter.<br>
	 * <br>
	 * as parameter force will delete all direcories too.
	 * @param file file/directory.
	 *   If null nothing will be done.
	 * @param force
	 * @throws ln.base_io_old.FileNotDeletedException on error.
	 */
	public static void deleteFile(@Nullable File file, boolean force)
		throws FileNotDeletedException
	{
		deleteFile(file, force, null) ;
	}

	/** Delete everything contained in the given file/directory recursive.
	 * @param file file/directory.
	 *   If null nothing will be done.
	 * @param force directory handling mode.
	 *   If true, every directory will be removed (also those that are not empty).
	 *   If false only empty directories will be removed. Single files will always be removed.
	 * @param filter This filter selects those files that will be deleted.
	 *   Those files/directories that do not pass
	 *   the filter (and as a result will not be deleted) will NOT cause the
	 *   FileNotDeletedException.
	 * @throws ln.base_io_old.FileNotDeletedException on error.
	 */
	public static void deleteFile(@Nullable File file, boolean force, @Nullable FilenameFilter filter)
		throws FileNotDeletedException
	{
		if (file == null)
			return ;

		List<File> fileList = new ArrayList<File>() ;
		// deleteTree collects every entry it could not delete instead of stopping at the first
		// one, so the exception lists them all.
		deleteTree(file, force, fileList, filter) ;
		if (! fileList.isEmpty()) {
			File[] files = fileList.toArray(new File[fileList.size()]) ;
			throw new FileNotDeletedException(files) ;
		}
	}

	//***************************************************************************

   /** Save file.
    * @param file
    * @param bytes the bytes to write into the file.
    * @param deleteExisting if true, existing file will be deleted
    */
   public static void saveBytes(File file, byte[] bytes, boolean deleteExisting)
		 throws IOException
   {
	   // Without deleteExisting an existing file is an error and nothing is written.
	   if (file.exists()) {
			if (! deleteExisting)
				throw new LNIOException(UIText.textDE("Die Datei '%1' existiert bereits!")
									 			.param("%1", Text.safeValueOf(file.getName())).build()) ;
			if (! file.delete())
				throw new IOException("could not delete file '" + file + "'") ;
	   }
	   createDirectoryWithParentStructure(file.getParentFile()) ;
	   try ( FileOutputStream out = new FileOutputStream(file)) {
		  out.write(bytes);
		  out.flush();
	   }
   }

   //***************************************************************************

   /** Delete directory if empty.
	 * @param file directory.
	 * @throws ln.base_io_old.FileNotDeletedException on error.
	 * @throws java.lang.IllegalStateException if file is not a directory!
	 */
	public static void deleteDirectoryIfEmpty(File file)
		throws FileNotDeletedException
	{
		if (! file.isDirectory())
			throw new IllegalStateException(file + " is not a directory!") ;

		File[] fileArr = file.listFiles() ;
		// A null listing, an I/O error for example, is treated like an empty directory and
		// deletion is attempted.
		if (fileArr != null && fileArr.length > 0)
			return ;
		deleteFile(file) ;
	}

   //***************************************************************************

   /** Load file completely as binary data.
    * @param file
    * @return array of bytes.
    */
   public static byte[] loadBytes(File file) throws IOException
   {
	   if (! file.exists())
		   throw new LNIOException(UIText.textDE("Datei '%1' nicht gefunden!")
										  .param("%1", Text.safeValueOf(file.getName())).build());
	   return IOService.get().load(file);
   }

   //***************************************************************************

   /** Create a directory. Make shure all the parent directories exists.
	 * B) if dir exists nothing is done.
	 * C) if dir not exists all subnames down to the dir name
	 *    are checked and created if needed.
	 * @param dir	check and create.
	 * @throws java.io.IOException
    */
	public static void createDirectoryWithParentStructure(File dir) throws IOException
   {
		try {
			ensureDirectory(dir);
		} catch (IOException ex) {
			throw new IOException("could not create dir " + dir, ex);
		}
   }

   //***************************************************************************

	/** Make a absolute path version.
	*
	* Eliminate ".." and normalize path.
	* @param pathName name of path.
	* @return path converted to absolute path.
	*/

	public static String makeAbsolute(String pathName)
	{
		// first sub a given leading drive letter (or uri)

		int firstSeparator = pathName.indexOf(File.separator) ;
		// The lead is everything up to and including the first separator, such as a drive or root
		// prefix, and is never normalized; with no separator firstSeparator is -1 and the lead is empty.
		String lead = pathName.substring(0, firstSeparator + 1) ;
		String tail = pathName.substring(firstSeparator + 1) ;

		// first of all elminate all leading "../" parts

		while (tail.startsWith(".." + File.separator)) {
			// Skips one "../" prefix, always the 2 characters ".." plus one separator, so 3 is
			// right only while File.separator is a single character.
			tail = tail.substring(3) ;
		}

		// now eliminate all ../ parts

		while (true) {
			// Only a whole ".." segment counts, followed by a separator or ending the path.
			int n = tail.indexOf(File.separator + ".." + File.separator) ;
			if (n < 0 && tail.endsWith(File.separator + ".."))
				n = tail.length() - 3 ;
			// A "/.." at index 0 stops the loop as well, so such a segment stays in the result.
			if (n <= 0)
				break ;
			// n points at the separator before "..", so n + 4 also drops the separator after it;
			// "a/b/../c" gives first "a/b" and rest "c", a closing "a/b/.." gives rest "".
			String rest = tail.substring(Math.min(n + 4, tail.length())) ;
			String first = tail.substring(0, n) ;
			int m = first.lastIndexOf(File.separator) ;
			// Keeps the parent up to and including its separator, so "x/y/../z" becomes "x/" +
			// "z"; with no earlier separator the whole prefix is dropped.
			if (m > 0) {
				first = first.substring(0, m + 1) ;
			} else {
				first = "" ;
			}
			tail = first + rest ;
		}
		return lead + tail ;
	}

   //***************************************************************************

	/** Get file if it is a child of the path file.
	* A path file, which has sub directories
	* should name all the paternal display names down to its direct drive.<br>
	* <br>
	* B) if the file is no child of path null is returned.<br>
	* C) if the file from fileName does not exists null is returned.<br>
	* D) if the file from fileName is a directory null is returned.<br>
	* <br>
	*
	* @param path the file to match.
	* @param fileName relative name of file. Subnames are separated by '/'.
	* @return file found in paths descendent tree or null if none.
	*/
	public static File getFile(File path, String fileName)
	{
		File file = resolveChild(path, fileName) ;
		if (file == null)
			return null ;
		if (! file.exists())
			return null ;
		if (file.isDirectory())
			return null ;
		// The containment check runs after normalization, so a fileName such as "../x" that
		// resolves outside path yields null.
		if (! isWithin(file, path))
			return null ;
		return file ;
	}

	//***************************************************************************

	/** Rename file, throwing an exception if renaming fails. */

	public static void renameFile(File from, File to)
		throws IOException
	{
		if (! from.renameTo(to)) {
			throw new LNIOException(UIText.textDE("Die Datei '%1' konnte nicht nach '%2' umbenannt werden")
							.param("%1", VarChar.valueOf(from.toString()))
							.param("%2", VarChar.valueOf(to.toString())).build()
								);
		}
	}

	//***************************************************************************

	/** Get all files in given directory structure.
	 * @param directory recurse this directory (or file)
	 * @param includeDirs add also directories (in addition)
	 * @param recurse if set, children are inspected, too
	 * @return the result list. can be any File or directory
	 */
	public static List<File> getAllFiles(File directory, boolean includeDirs, boolean recurse)
	{
		ArrayList<File> list = new ArrayList<File>() ;
		collectFiles(directory, includeDirs, recurse, list) ;
		return list ;
	}

	//***************************************************************************

	/** Simple tree listing, one file per line.
	 * @param directory path
	 * @return all the names
	 */
	public static String listFilesToString(File directory)
	{
		StringBuffer buf = new StringBuffer() ;
		appendTree(buf, directory) ;
		return buf.toString() ;
	}

	//***************************************************************************

    public static void createNewFile(File f, byte[] daten) throws IOException
    {
//  Datei in Filesystem schreiben.... (manuell)

    f.getParentFile().mkdirs() ;
    // The result of mkdirs and createNewFile is ignored; the FileOutputStream below fails if the
    // file cannot be opened.
    f.createNewFile() ;

    try (BufferedOutputStream out = new BufferedOutputStream(new FileOutputStream(f))) {
    out.write(daten) ;
    out.flush() ;
    }
    }

    //***************************************************************************

    /** Copy file synchroneously.
    * @param inFile
    * @param outFile
     * @throws java.io.IOException
    * @see #copyFile(File, File, IOProgressListener, int)
    */
    public static void copyFile(@NotNull File inFile, @NotNull File outFile) throws IOException
    {
        copyFile(inFile, outFile, null, 0);
    }

//***************************************************************************

   /** Copy file synchroneously.<br>
	*
	* @param inFile
	* @param outFile
	* @param listener if given, an {@link IOProgressListener} to
	*   receive progress informations. null else.
	* @param progressOffset if reporting progress, this marks the number
	*   of bytes already copied, before with this loop.	Pass 0 if no progress
	*   is reported or if this is the only file to transfer...
     * @throws java.io.IOException
	*
	*/

	public static void copyFile(@NotNull File inFile, @NotNull File outFile, IOProgressListener listener, int progressOffset)
		throws IOException
	{
	   FileChannel in = new FileInputStream(inFile).getChannel();
	   FileChannel out = null;
	   try {
		   out = new FileOutputStream(outFile).getChannel();
		   // The size is read once up front; bytes appended to inFile during the copy are not
		   // copied.
		   long fileSize = inFile.length();
		   long transfered = 0;
		   // we don't support progress reporting?
		   if (listener == null) {
			   while (transfered < fileSize) {
				   // transferTo may move fewer bytes than asked, so the loop keeps going from the
				   // new position until fileSize; each chunk is capped at 32 MiB.
				   transfered += in.transferTo(transfered, Math.min(MAX_TRANSFER_SIZE, fileSize - transfered), out);
			   }
		   } else {
			   // we support progress reporting...
			   while (transfered < fileSize) {
				   long count = in.transferTo(transfered, Math.min(listener.getStepSize(), fileSize - transfered), out);
				   transfered += count;
				   // The reported position is progressOffset plus the bytes of this file; with a
				   // listener step of 0 the loop would not advance.
				   listener.progressMade(count, Math.max(0, progressOffset + transfered)) ;
			   }
		   }
	   } finally {
		   // Nested finally blocks make sure out is still closed when closing in throws.
		   try {
			   if (in != null)
				   in.close();
		   } finally {
			   if (out != null)
				   out.close();
		   }
	   }
	}

   //***************************************************************************

	/** Create temp file.
	*
	* @param dir where to place the file (path) create if necessary
	* @param prefix for name of new file
	* @param suffix for name of new file
	* @return created file
     * @throws java.io.IOException
	*/

	public static synchronized File newTempFile(File dir, String prefix, @Nullable String suffix) throws IOException
	{
      if (! dir.exists())
         createDirectoryWithParentStructure(dir);
		// File.createTempFile takes the suffix literally, so a missing leading dot is added; a
		// null suffix keeps its default.
		if (suffix != null && !suffix.startsWith(".")) {
			suffix = "." + suffix ;
		}
		File file = File.createTempFile(prefix, suffix, dir) ;
		// The temp file is removed when the JVM exits normally.
		file.deleteOnExit() ;
		return file ;
	}

	/** Create a new directory named "temp" plus the first free number within dir. */
	@NotNull
	public static synchronized File newTempDir(File dir) throws IOException
	{
		if (! dir.exists())
			createDirectoryWithParentStructure(dir);
		File test = null;
		// Tries temp1, temp2, ... and takes the first name that does not exist; synchronized so
		// two callers in this JVM do not pick the same name.
		for (int i = 1; test == null; i++) {
			test = new File(dir, "temp" + i);
			if (test.exists())
				test = null;
		}
		// mkdir also fails if another process created the same name after the exists check.
		if (!test.mkdir()) {
			throw new IOException("Error while creating temp dir:"+test) ;
		}
		return test;
	}

	//***************************************************************************

	/** Create a temporary file. But instead of an empty file a
	 * file from an input stream is copied as content
	 * @param dir
	 * @param prefix
	 * @param suffix
	 * @param in the stream that should be copied as file content
	 * @return a temporary file with filehandle
     * @throws java.io.IOException
	 */

	public static File newTempFileFromStream(File dir, String prefix, @Nullable String suffix, InputStream in)
		throws IOException
	{
		// The input stream is closed in every case, including when creating the temp file fails.
		try {
			File file = newTempFile(dir, prefix, suffix);
			IOService.get().copyAndCloseStreams(in, new FileOutputStream(file));
			return file;
		} finally {
			in.close();
		}
	}

   //***************************************************************************

	/** Visit single file.
	* The callback visitor will be asked for every file and directory, breadth first.
	* The visiting stops as soon as the visitor returns false.
	*
	* @param dir directory to visit
	* @param visitor the visitor to ask
	* @return first file for which the visitor returned false. Else null
	*/

	public static File visitFiles(File dir, FileVisitor visitor)
	{
		LinkedList<File> queue = new LinkedList<File>() ;
		queue.add(dir) ;

		while (! queue.isEmpty()) {
			File file = queue.removeFirst() ;
			// Breadth first: children are appended to the end of the queue, so a whole level is
			// visited before the next one.
			if (! visitor.visitFile(file)) {
				return file ;
			}
			// For plain files listFiles returns null, so only directories add entries to the
			// queue.
			File[] fileArr = file.listFiles() ;
			if (fileArr != null)
				Collections.addAll(queue, fileArr) ;
		}
		return null ;
	}

	//***************************************************************************

	/** java7 <strong>recursive</strong> path delete */

	public static void deletePath(@Nullable Path path) throws IOException
	{
		if (path == null || !Files.exists(path))
			return ;
		if (! Files.isDirectory(path)) {
			Files.delete(path);
		} else {
			// Files come before their directory: postVisitDirectory runs after all entries are
			// gone, so the directory is empty when it is deleted.
			Files.walkFileTree(path, new SimpleFileVisitor<Path>() {
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					Files.delete(file);
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
					Files.delete(dir);        // delete directories now that they are empty
					return FileVisitResult.CONTINUE;
				}
			});
		}
	}

	//***************************************************************************

	/** replace invalid file name characters by "_" !
	 * do not rely on this if you wanna be sure, that invalid chars are replaced
	 * @param suggestedName
	 * @return the name with invalid characters replaced
	 */

	public static String enhanceFileName(@NotNull String suggestedName)
	{
		return suggestedName.replaceAll(INVALID_FILENAME_CHARACTERS_REGEX, "_");
	}

   //***************************************************************************

	/**
	 *
	 * B) if dir is null a IOException is thrown.
	 * C) if dir is no directory a IOException is thrown.
	 * C) if dir exists nothing is done.
	 * D) if dir not exists all subnames down to the file name
	 *    are checked and created if needed.
	 *
	 * @param dir directory check and create.
	 */
	private static void ensureDirectory(File dir) throws IOException
	{
		if (dir == null)
			throw new IOException("dir == null not allowed");
		if (dir.exists()) {
			if (! dir.isDirectory())
				throw new IOException(dir + " is no directory!");
			// ok, is a directory
			return;
		}
		// Parents are created first through recursion; reaching a null parent throws, so a
		// relative path whose top part is missing fails.
		ensureDirectory(dir.getParentFile());
		// A false return can mean another thread or process made the directory first, so existence
		// is rechecked before failing.
		if (!dir.mkdir()) {
			if (dir.exists() && dir.isDirectory()) {
				// race condition but we might be lucky
				return;
			}
			throw new IOException("dir.mkdir() failed for " + dir);
		}
	}

	//***************************************************************************

	/** Recurse deletion */

	private static void deleteTree(File file, boolean force, List<File> fileList, @Nullable FilenameFilter filter)
	{
		if (! file.exists())
			return ;
		if (force) {
			// do recursion first
			File[] fileArr = file.listFiles() ;
			for (int i = 0; fileArr != null && i < fileArr.length; i++) {
				deleteTree(fileArr[i], force, fileList, filter) ;
			}
		}
		// The filter is tested only after the children were handled, so with force a rejected
		// directory still has its accepted children removed; a rejected entry is never reported as
		// a failure.
		if (filter != null && !filter.accept(file.getParentFile(), file.getName())) {
			return ;
		}
		// Without force a non-empty directory fails to delete here and ends up in fileList.
		if (! file.delete()) {
			fileList.add(file) ;
		}
	}

	//***************************************************************************

	/** Check if file is within the parent path. */

	private static boolean isWithin(File file, File parentPath)
	{
		if (file == null || parentPath == null)
			return false ;

		// Both sides go through the same normalization so that a ".." in the child cannot make it
		// look like a descendant when File.equals compares the ancestors.
		file = new File(makeAbsolute(file.getPath())) ;
		parentPath = new File(makeAbsolute(parentPath.getPath())) ;

		// Walks up the ancestors one by one; the file itself counts as within when it equals
		// parentPath.
		while (file != null) {
			if (file.equals(parentPath))
				return true ;
			file = file.getParentFile() ;
		}
		return false ;
	}

	//***************************************************************************

	/** Collect all files from given directory */

	private static void collectFiles(File directory, boolean includeDirs, boolean recurse, List<File> list)
	{
		// Without includeDirs, directories are walked into but never added themselves.
		if (directory.isDirectory()) {
			if (includeDirs)
				list.add(directory) ;
			if (recurse) {
				File[] fileArr = directory.listFiles() ;
				if (fileArr != null) {
					for (File file : fileArr) {
						collectFiles(file, includeDirs, recurse, list) ;
					}
				}
			}
			return ;
		}
		// A non-directory argument is added as itself, so the list holds at least that entry.
		list.add(directory) ;	// single file
	}

	//***************************************************************************

	/** Append the tree listing of the given file, one entry per line */

	private static void appendTree(StringBuffer buf, File directory)
	{
		// Each entry shows its full path as given, children follow their parent directly.
		buf.append(directory) ;
		buf.append("\n") ;
		File[] fileArr = directory.listFiles() ;
		if (fileArr != null) {
			for (File file : fileArr) {
				appendTree(buf, file) ;
			}
		}
	}

	//***************************************************************************

	/** Resolve possible chiled names of path  so the real child can be created.
	 *
	 * [return null if path does not exist or is no directory]
	 */
	private static File resolveChild(File path, String childName)
	{
		if (path.exists()) {
			if (! path.isDirectory()) {
				return null ;
			}
		} else {
			return null ;
		}
		File file = new File(path, childName) ;
		// The result is absolute and has its ".." segments collapsed by makeAbsolute.
		return new File(makeAbsolute(file.getAbsolutePath())) ;
	}

	//***************************************************************************

	/** gzip byte array into byte array.
	* @param buf the bytes to compress
	* @return the gzipped bytes
	*/

	public static byte[] gZip(byte[] buf)
	{
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			GZIPOutputStream zip = new GZIPOutputStream(out);
			zip.write(buf);
			// Closing the gzip stream writes the trailer, so the bytes must be read only after
			// close.
			zip.close();
			return out.toByteArray();
		} catch (IOException ex) {
			throw new RuntimeException(ex);
		}
	}

	//***************************************************************************

	/** unzip stream into byte array
	* B) Closes the IN stream after reading
	*/

	public static byte[] gUnzip(InputStream in)
		throws IOException
	{
		GZIPInputStream unzip = new GZIPInputStream(in) ;
		return IOService.get().loadAndClose(unzip);
	}

	//***************************************************************************

	/** Same as {@link #gUnzip(java.io.InputStream)} but give the byte array instead of the stream
	 *
	 * @param buf is a byte[] of a gziped stream
	 * @return the unzipped bytes
	 */
	public static byte[] gUnzip(byte[] buf)
	{
		try {
			return gUnzip(new ByteArrayInputStream(buf));
		} catch (IOException ex) {
			// A byte array stream does not fail on reading, so an IOException here comes from
			// invalid gzip data and is rethrown unchecked.
			throw new IllegalStateException(ex);
		}
	}

	//***************************************************************************

	/** Helper method for conveniont stream close from interface classes Closeable.
	 * The close call also protects vom exceptions when closing streams in a "finally" clause.
	 * The padding errors a cipher stream reports on close are ignored silently,
	 * every other IOException is printed and not rethrown.
	 *
	 * @param strm to close
	 */
	public static void close(Closeable strm)
	{
		try {
			if (strm == null)
				return;
			strm.close();
		} catch (IOException ex) {
			// cipher streams may report these padding errors on close; they are ignored
			Throwable cause = ex.getCause();
			// Only these two exact causes and messages are ignored; any other IOException is
			// printed and not rethrown.
			if (cause instanceof BadPaddingException
						   && cause.getMessage().equals("Given final block not properly padded"))
				return;
					if (cause instanceof IllegalBlockSizeException
							&& cause.getMessage().equals("Input length must be multiple of 16 when decrypting with padded cipher"))
				return;
			// this is not the expected BadPadding
			ex.printStackTrace();
		}
	}


	//***************************************************************************
	//***************************************************************************
	// - public nested classes --------------------------------------

	/**
   * VisitFiles callback.
   */
   public static interface FileVisitor
   {
      /** Called for every single file in directory branch.
      * @return false to stop the visiting; the current file is then returned. True else.
      */
      public boolean visitFile(File file);
   }

	}
