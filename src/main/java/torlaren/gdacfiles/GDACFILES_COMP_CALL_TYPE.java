/*
 * An immutable int-code wrapper that names seven comparison call results, codes 0 to 6. toString
 * maps each code back to the name of its constant.
 */
package torlaren.gdacfiles;

public class GDACFILES_COMP_CALL_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_COMP_CALL_TYPE()
		{
	    // The default is 0, UNKNOWN_CALL_TYPE, not NO_COMP_CALL_TYPE, which is 6.
	    this.m_nEnumType = 0;
		}
	  /**
	   * Only the code is copied, and a null argument throws NullPointerException.
	   */
	  public GDACFILES_COMP_CALL_TYPE( GDACFILES_COMP_CALL_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  public GDACFILES_COMP_CALL_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  public static final int getEnumType( GDACFILES_COMP_CALL_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * Equal codes mean equal, so new GDACFILES_COMP_CALL_TYPE(5).equals(NO_CHANGE_CALL_TYPE) is
	   * true; a null argument throws NullPointerException.
	   */
	  public boolean equals(GDACFILES_COMP_CALL_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // Codes are tested in ascending order, and a code such as 7 matches none and returns "".
	    if ( m_nEnumType == 0 )
			{
	      return "UNKNOWN_CALL_TYPE";
			}
	    if ( m_nEnumType == 1 )
			{
	      return "INCREASED_CALL_TYPE";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "DECREASED_CALL_TYPE";
			}
	    if ( m_nEnumType == 3 )
			{
	      return "INCREASED_MODERATELY_CALL_TYPE";
			}
	    if ( m_nEnumType == 4 )
			{
	      return "DECREASED_MODERATELY_CALL_TYPE";
			}
	    if ( m_nEnumType == 5 )
			{
	      return "NO_CHANGE_CALL_TYPE";
			}
	    if ( m_nEnumType == 6 )
			{
	      return "NO_COMP_CALL_TYPE";
			}
	    return "";
		}

	  /**
	   * The moderate variants are 3 and 4, after plain increase (1) and decrease (2), so the codes
	   * do not rise with the strength of the change.
	   */
	  public final static GDACFILES_COMP_CALL_TYPE UNKNOWN_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 0 );
	  public final static GDACFILES_COMP_CALL_TYPE INCREASED_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 1 );
	  public final static GDACFILES_COMP_CALL_TYPE DECREASED_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 2 );
	  public final static GDACFILES_COMP_CALL_TYPE INCREASED_MODERATELY_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 3 );
	  public final static GDACFILES_COMP_CALL_TYPE DECREASED_MODERATELY_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 4 );
	  public final static GDACFILES_COMP_CALL_TYPE NO_CHANGE_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 5 );
	  public final static GDACFILES_COMP_CALL_TYPE NO_COMP_CALL_TYPE = new GDACFILES_COMP_CALL_TYPE( 6 );
}
