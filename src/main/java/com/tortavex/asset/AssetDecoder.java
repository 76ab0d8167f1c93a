package com.tortavex.asset;

import android.content.res.AssetManager;

import java.io.DataInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Turns an asset holding big-endian ints into a String, using the running-sum scheme in
 * decodeFromIntArray.
 */
public final class AssetDecoder
{

    /**
     * Decodes string from protected asset
     * 
     * @param assets     mathematicus assets
     * @param assetName  protected resource name
     * 
     * @return String decoded from asset; null when cannot open asset or
     *         asset does not exists
     */
    public static String decodeFromAsset( AssetManager assets, String assetName )
    {
        DataInputStream dis;
        int[] buffer = null;

        try
        {
            // On any open or read failure the exception is printed, and the method returns
            // whatever buffer holds at that point: null if the open failed.
            dis = new DataInputStream( assets.open( assetName ) );
            // One slot per whole 4-byte int. Trailing bytes that are not a multiple of 4 are never
            // read.
            buffer = new int[ dis.available() / 4 ];
            int i = 0;
            while ( dis.available() >= 4 )
            {
                buffer[ i++ ] = dis.readInt();
            }
            dis.close();

        }
        catch ( FileNotFoundException e )
        {
            e.printStackTrace();
        }
        catch ( IOException e )
        {
            e.printStackTrace();
        }

        return decodeFromIntArray( buffer );

    }

    /**
     * Decodes string from int array.
     * 
     * @param buffer
     *            encoded string
     * @return decoded string or null if buffer is null
     */
    public static String decodeFromIntArray( int[] buffer )
    {
        String result;

        if ( buffer == null )
        {
            result = null;
        }
        else
        {
            int i = 0;
            int lastSymbol = buffer[ i ];
            result = "";

            // The first int is only a starting value and produces no character. Each later int is
            // added to the running value, and the sum's low 16 bits become the next char. Example:
            // {65, 1, 1} gives 66, 67, which is "BC".
            for ( i = 1; i < buffer.length; i++ )
            {
                lastSymbol += buffer[ i ];
                result += Character.toString( ( char ) lastSymbol );
            }
        }

        return result;
    }
}
