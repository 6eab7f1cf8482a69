/*
 * An immutable wrapper around an int code, with named constants for the four call kinds (codes 0
 * to 3) and a toString that turns a code back into its constant's name.
 */
package torlaren.gdacfiles;

public class GDACFILES_ABS_CALL_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_ABS_CALL_TYPE()
		{
	    // The default is 0, the code of PRESENT_CALL_TYPE.
	    this.m_nEnumType = 0;
		}
	  public GDACFILES_ABS_CALL_TYPE( GDACFILES_ABS_CALL_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  public GDACFILES_ABS_CALL_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  public static final int getEnumType( GDACFILES_ABS_CALL_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * This compares codes, not identity, so new GDACFILES_ABS_CALL_TYPE(2) equals
	   * ABSENT_CALL_TYPE here even though == between them is false.
	   */
	  public boolean equals(GDACFILES_ABS_CALL_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // A code outside 0 to 3, such as 7 or -1, falls through every test and returns the empty
	    // string.
	    if ( m_nEnumType == 0 )
			{
	      return "PRESENT_CALL_TYPE";
			}
	    if ( m_nEnumType == 1 )
			{
	      return "MARGINAL_CALL_TYPE";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "ABSENT_CALL_TYPE";
			}
	    if ( m_nEnumType == 3 )
			{
	      return "NO_ABS_CALL_TYPE";
			}
	    return "";
		}

	  public final static GDACFILES_ABS_CALL_TYPE PRESENT_CALL_TYPE = new GDACFILES_ABS_CALL_TYPE( 0 );
	  public final static GDACFILES_ABS_CALL_TYPE MARGINAL_CALL_TYPE = new GDACFILES_ABS_CALL_TYPE( 1 );
	  public final static GDACFILES_ABS_CALL_TYPE ABSENT_CALL_TYPE = new GDACFILES_ABS_CALL_TYPE( 2 );
	  public final static GDACFILES_ABS_CALL_TYPE NO_ABS_CALL_TYPE = new GDACFILES_ABS_CALL_TYPE( 3 );
}
