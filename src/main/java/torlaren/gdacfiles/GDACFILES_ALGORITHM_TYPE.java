/*
 * An immutable int-code wrapper that names five algorithm kinds, codes 0 to 4, with a toString
 * that maps each code back to its constant's name.
 */
package torlaren.gdacfiles;

public class GDACFILES_ALGORITHM_TYPE
{
  private final int m_nEnumType;

  public GDACFILES_ALGORITHM_TYPE()
	{
    // The default is 0, UNKNOWN_ALGORITHM_TYPE.
    this.m_nEnumType = 0;
	}
  public GDACFILES_ALGORITHM_TYPE( GDACFILES_ALGORITHM_TYPE EnumType )
	{
    this.m_nEnumType = EnumType.m_nEnumType;
	}
  public GDACFILES_ALGORITHM_TYPE( int nEnumType )
	{
    m_nEnumType = nEnumType;
	}

  /**
   * A static accessor for the stored code; passing null throws NullPointerException.
   */
  public static final int getEnumType( GDACFILES_ALGORITHM_TYPE EnumType )
	{
    return EnumType.m_nEnumType;
	}

	/**
	 * The parameter is this class, so this overloads Object.equals rather than overriding it.
	 * Constants and instances built from an int are different objects, so compare their codes
	 * through this method.
	 */
	public boolean equals(GDACFILES_ALGORITHM_TYPE obj)
	{
		return m_nEnumType == obj.m_nEnumType;
	}

  public String toString()
		{
    // Any code above 4 or below 0 returns "".
    if ( m_nEnumType == 0 )
		{
      return "UNKNOWN_ALGORITHM_TYPE";
		}
    if ( m_nEnumType == 1 )
		{
      return "EMPIRICAL_ALGORITHM_TYPE";
		}
    if ( m_nEnumType == 2 )
		{
      return "STATISTICAL_ALGORITHM_TYPE";
		}
    if ( m_nEnumType == 3 )
		{
      return "GENOTYPING_ALGORITHM_TYPE";
		}
    if ( m_nEnumType == 4 )
		{
      return "CUSTOMSEQ_ALGORITHM_TYPE";
		}
    return "";
		}

  public final static GDACFILES_ALGORITHM_TYPE UNKNOWN_ALGORITHM_TYPE = new GDACFILES_ALGORITHM_TYPE( 0 );
  public final static GDACFILES_ALGORITHM_TYPE EMPIRICAL_ALGORITHM_TYPE = new GDACFILES_ALGORITHM_TYPE( 1 );
  public final static GDACFILES_ALGORITHM_TYPE STATISTICAL_ALGORITHM_TYPE = new GDACFILES_ALGORITHM_TYPE( 2 );
  public final static GDACFILES_ALGORITHM_TYPE GENOTYPING_ALGORITHM_TYPE = new GDACFILES_ALGORITHM_TYPE( 3 );
  public final static GDACFILES_ALGORITHM_TYPE CUSTOMSEQ_ALGORITHM_TYPE = new GDACFILES_ALGORITHM_TYPE( 4 );
}
