/*
 * An immutable int-code wrapper that names three probe-pair usage kinds, codes 0 to 2, which
 * toString maps back to their names.
 */
package torlaren.gdacfiles;

public class GDACFILES_PROBEPAIR_USAGE_TYPE
{
	  private final int m_nEnumType;

	  public GDACFILES_PROBEPAIR_USAGE_TYPE()
		{
	    // The default is 0, USE_PROBEPAIR_USAGE_TYPE.
	    this.m_nEnumType = 0;
		}
	  public GDACFILES_PROBEPAIR_USAGE_TYPE( GDACFILES_PROBEPAIR_USAGE_TYPE EnumType )
		{
	    this.m_nEnumType = EnumType.m_nEnumType;
		}
	  public GDACFILES_PROBEPAIR_USAGE_TYPE( int nEnumType )
		{
	    m_nEnumType = nEnumType;
		}

	  public static final int getEnumType( GDACFILES_PROBEPAIR_USAGE_TYPE EnumType )
		{
	    return EnumType.m_nEnumType;
		}

	  /**
	   * This compares codes: new
	   * GDACFILES_PROBEPAIR_USAGE_TYPE(1).equals(MASKED_PROBEPAIR_USAGE_TYPE) is true, while ==
	   * between them is false.
	   */
	  public boolean equals(GDACFILES_PROBEPAIR_USAGE_TYPE obj)
		{
			return m_nEnumType == obj.m_nEnumType;
		}

	  public String toString()
		{
	    // Codes above 2 or below 0 return "".
	    if ( m_nEnumType == 0 )
			{
	      return "USE_PROBEPAIR_USAGE_TYPE";
			}
	    if ( m_nEnumType == 1 )
			{
	      return "MASKED_PROBEPAIR_USAGE_TYPE";
			}
	    if ( m_nEnumType == 2 )
			{
	      return "IN_AVG_DIFF_PROBEPAIR_USAGE_TYPE";
			}
	    return "";
		}

	  public final static GDACFILES_PROBEPAIR_USAGE_TYPE USE_PROBEPAIR_USAGE_TYPE = new GDACFILES_PROBEPAIR_USAGE_TYPE( 0 );
	  public final static GDACFILES_PROBEPAIR_USAGE_TYPE MASKED_PROBEPAIR_USAGE_TYPE = new GDACFILES_PROBEPAIR_USAGE_TYPE( 1 );
	  public final static GDACFILES_PROBEPAIR_USAGE_TYPE IN_AVG_DIFF_PROBEPAIR_USAGE_TYPE = new GDACFILES_PROBEPAIR_USAGE_TYPE( 2 );
}
